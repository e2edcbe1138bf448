/*
 * A draggable 240-unit letter tile. Its current position comes from DynamicGameObject,
 * restPosition is the slot it returns to, and restRect is the square around that slot used as a
 * drop target. During a swap preview, tempPosition holds the slot the tile was moved into.
 */
package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.DynamicGameObject;
import com.jg.spongeminds.framework.math.Rectangle;
import com.jg.spongeminds.framework.math.Vector2;

public class Tile extends DynamicGameObject
{
	final float MOVE_VELOCITY = 10f;
	
	public Character value;
	public Vector2 tempPosition;
	public Vector2 restPosition;
	public Rectangle restRect;
	
	public boolean highlight;
	
	public Tile(Character value)
	{
		super(0, 0, 240, 240);
		tempPosition = new Vector2();
		restPosition = new Vector2();
		highlight = false;
		this.value = value;
		restPosition.set(0, 0);
		// The lower-left corner is the centre minus half the 240 size, so the rectangle is centred
		// on the rest position.
		restRect = new Rectangle(-120, -120, 240, 240);
	}
	
	public Tile(Character value, Vector2 position)
	{
		super(position.x, position.y, 240, 240);
		tempPosition = new Vector2();
		restPosition = new Vector2();
		highlight = false;
		this.value = value;
		
		restPosition.set(position);
		restRect = new Rectangle(position.x - 120, position.y - 120, 240, 240);
	}
	
	public void setRestRect()
	{
		// Moves only the corner of the existing rectangle, keeping its size; this must run after
		// restPosition changes.
		restRect.lowerLeft.set(restPosition.x - getWidth() / 2, restPosition.y - getHeight() / 2);
	}
	
	public void setTilePosition(Vector2 position)
	{
		setPosition(position);
		restPosition.set(position);
		
		restRect = new Rectangle(position.x - 120, position.y - 120, 240, 240);
	}
	
	public void update(float deltaTime)
	{
		
	}

}
