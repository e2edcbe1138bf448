/*
 * Picks a world at construction: nextInt(3) yields 0, 1 or 2, each case creates a
 * MissingLetterWorld, and getCurrentWorld returns it.
 */
package com.jg.spongeminds.spelling;

import java.util.Random;

public class WorldManager 
{
	World world;
	WorldRenderer worldRenderer;
	
	Random random;
	
	public WorldManager()
	{
		random = new Random();
		genRandomWorld();
	}
	
	void genRandomWorld()
	{
		int nxtWorld = random.nextInt(3);
		
		switch (nxtWorld)
		{
			case 0:
				world = new MissingLetterWorld();
				break;
			case 1:
				world = new MissingLetterWorld();
				break;
			case 2:
				world = new MissingLetterWorld();
				break;
		}
	}
	
	World getCurrentWorld()
	{
		return world;
	}
	
	WorldRenderer getWorldRenderer()
	{
		return worldRenderer;
	}
}
