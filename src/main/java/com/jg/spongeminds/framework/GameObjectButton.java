/*
 * Abstract base for buttons that provide their own texture and touch handling, with a public
 * isPressed flag for tracking the pressed state.
 */
package com.jg.spongeminds.framework;

import com.jg.spongeminds.framework.gl.TextureRegion;
import com.jg.spongeminds.framework.math.Vector2;

public abstract class GameObjectButton extends GameObject {
	
	public boolean isPressed = false;

	public GameObjectButton(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
	
	public abstract TextureRegion getTextureRegion();
	
	public abstract boolean onTouch(Vector2 point, Input.TouchEvent event);
}
