package com.jg.spongeminds.framework;

/**
 * A GameObject of the kind that moves about the screen (Tile).
 */
public class DynamicGameObject extends GameObject {

	public DynamicGameObject(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
