/*
 * Draws the spelling board each frame from the public and package fields of SpellingWorld. render
 * sets the camera, then issues sprites for the background, a dark marker slot, every tile's letter
 * at its current position, and the three word pictures. It does not begin or end a batch itself.
 */
package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.gl.Camera2D;
import com.jg.spongeminds.framework.gl.SpriteBatcher;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.impl.GLGraphics;

import javax.microedition.khronos.opengles.GL10;

public class SpellingWorldRenderer
{
	GL10 gl;	
	GLGraphics glGraphics;
	
	SpriteBatcher batcher;
	
	Camera2D cam;

	SpellingWorld world;
	
	public SpellingWorldRenderer(GLGraphics glGraphics, SpriteBatcher batcher, SpellingWorld world)
	{
		this.glGraphics = glGraphics;
		gl = glGraphics.getGL();
		
		cam = new Camera2D(glGraphics, GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT);
		
		this.batcher = batcher;
		
		this.world = world;
	}
	
	public void render()
	{
		cam.setViewportAndMatrices();
		
		batcher.drawSprite(GLGame.GAME_CENTER, GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT, Assets.background);

		// During a swap preview the marker sits on the candidate's rest slot, where the active
		// tile will land; otherwise it sits on the active tile's own slot. The marker size comes
		// from activeTile, which is always set whenever swapTile is.
		if(world.swapTile != null)
			batcher.drawSprite(world.swapTile.restPosition.x, world.swapTile.restPosition.y, world.activeTile.getWidth(), world.activeTile.getHeight(), Assets.darkTile);
		else if(world.activeTile != null)
			batcher.drawSprite(world.activeTile.restPosition.x, world.activeTile.restPosition.y, world.activeTile.getWidth(), world.activeTile.getHeight(), Assets.darkTile);
		
		for(Tile tile : world.tiles)
			batcher.drawSprite(tile.getX(), tile.getY(), tile.getWidth(), tile.getHeight(), Assets.letterMap.get(tile.value));

		
		// Each chosen word needs an entry in Words.wordMap, or getTextureRegion is called on null.
		batcher.drawSprite(SpellingWorld.IMAGE_TOP, SpellingWorld.IMAGE_WxH, SpellingWorld.IMAGE_WxH, Words.wordMap.get(world.word1).getTextureRegion());
		batcher.drawSprite(SpellingWorld.IMAGE_MIDDLE, SpellingWorld.IMAGE_WxH, SpellingWorld.IMAGE_WxH, Words.wordMap.get(world.word2).getTextureRegion());
		batcher.drawSprite(SpellingWorld.IMAGE_BOTTOM, SpellingWorld.IMAGE_WxH, SpellingWorld.IMAGE_WxH, Words.wordMap.get(world.word3).getTextureRegion());
	}

	void drawBackground()
	{
	}

	/**
	 * Draws each tile's letter sprite at its current position; the loop is the same as the one in
	 * render.
	 */
	void drawTiles()
	{
		for(Tile tile : world.tiles)
		{
			batcher.drawSprite(tile.getX(), tile.getY(), tile.getWidth(), tile.getHeight(), Assets.letterMap.get(tile.value));
		}
	}

}
