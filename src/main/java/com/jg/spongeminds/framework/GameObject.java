/*
 * Base for on-screen objects: a center position plus two rectangles built around it, dimensions
 * for size and hitBox for touch tests, both with height multiplied by GLGame.ASPECT_RATIO_MOD. For
 * x=100, y=50, width=40, height=20 and a modifier m, each rectangle has its lower-left at (80,
 * 50-10m) and a size of 40 by 20m. Moving the object repositions only the hit box.
 */
package com.jg.spongeminds.framework;

import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.math.Rectangle;
import com.jg.spongeminds.framework.math.Vector2;

public class GameObject {

	public final Vector2 position;
	public final Rectangle dimensions;
	public final Rectangle hitBox;

	public GameObject(float x, float y, float width, float height) {
		this.position = new Vector2(x, y);
		this.dimensions = new Rectangle(
				x - width / 2, 
				y - (height / 2 * GLGame.ASPECT_RATIO_MOD),
				width, 
				height * GLGame.ASPECT_RATIO_MOD);
		this.hitBox = new Rectangle(
				x - width / 2, 
				y - (height / 2) * GLGame.ASPECT_RATIO_MOD,
				width, 
				height * GLGame.ASPECT_RATIO_MOD);
	}
	
	public GameObject(Vector2 position, float width, float height) {
		// The caller's vector becomes the position itself, so later setPosition calls also change
		// the caller's vector.
		this.position = position;
		this.dimensions = new Rectangle(
				position.x - width / 2,
				position.y - (height / 2 * GLGame.ASPECT_RATIO_MOD),
				width,
				height * GLGame.ASPECT_RATIO_MOD);
		this.hitBox = new Rectangle(
				position.x - width / 2,
				position.y - (height / 2) * GLGame.ASPECT_RATIO_MOD,
				width,
				height * GLGame.ASPECT_RATIO_MOD);
	}	
	
	public float getX() {
		return position.x;
	}
	
	public float getY() {
		return position.y;
	}

	public float getWidth() {
		return dimensions.width;
	}
	
	public float getHeight() {
		return dimensions.height;
	}

	
	/**
	 * Takes a center point. Height is used as given, without the aspect modifier, so pass an
	 * already-scaled height such as getHeight().
	 */
	public void setHitBox(float x, float y, float width, float height) {
		hitBox.lowerLeft.set(x - width / 2, y - height / 2);
		hitBox.width = width;
		hitBox.height = height;
	}
	
	public void setHitBoxSize(float width, float height) {
		hitBox.lowerLeft.set(position.x - width / 2, position.y - height / 2);
		hitBox.width = width;
		hitBox.height = height;
	}
	
	public void setPosition(float x, float y) {
		position.set(x, y);
		setHitBox(x, y, getWidth(), getHeight());
	}

	public void setPosition(Vector2 vector) {
		position.set(vector.x, vector.y);
		setHitBox(vector.x, vector.y, getWidth(), getHeight());
	}
	
}
