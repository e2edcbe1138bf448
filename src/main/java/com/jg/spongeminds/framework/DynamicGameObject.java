package com.jg.spongeminds.framework;

import com.jg.spongeminds.framework.math.Vector2;

/**
 * A GameObject that can move: it carries a velocity and an acceleration, both starting at zero.
 */
public class DynamicGameObject extends GameObject {

	public final Vector2 velocity;
	public final Vector2 accel;

	public DynamicGameObject(float x, float y, float width, float height) {
		super(x, y, width, height);
		velocity = new Vector2();
		accel = new Vector2();
	}
}
