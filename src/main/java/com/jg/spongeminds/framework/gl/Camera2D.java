package com.jg.spongeminds.framework.gl;

import com.jg.spongeminds.framework.impl.GLGraphics;
import com.jg.spongeminds.framework.math.Vector2;

import javax.microedition.khronos.opengles.GL10;

/**
 * An orthographic camera showing frustumWidth x frustumHeight units, y up, over the whole view.
 * position is the centre of what it shows and starts at the centre of the frustum.
 */
public class Camera2D {

	public final Vector2 position;
	public final float frustumWidth;
	public final float frustumHeight;
	final GLGraphics glGraphics;

	public Camera2D(GLGraphics glGraphics, float frustumWidth, float frustumHeight) {
		this.glGraphics = glGraphics;
		this.frustumWidth = frustumWidth;
		this.frustumHeight = frustumHeight;
		this.position = new Vector2(frustumWidth / 2, frustumHeight / 2);
	}

	/**
	 * Sets the viewport to the whole view and the projection to this camera's frustum, and
	 * resets the model-view matrix.
	 */
	public void setViewportAndMatrices() {
		GL10 gl = glGraphics.getGL();
		gl.glViewport(0, 0, glGraphics.getWidth(), glGraphics.getHeight());
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(position.x - frustumWidth / 2,
				position.x + frustumWidth / 2,
				position.y - frustumHeight / 2,
				position.y + frustumHeight / 2,
				1, -1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	/**
	 * Turns a point in view pixels (y down) into frustum units (y up), in place. On a 600 x 960
	 * view with a 1200 x 1920 frustum, (150, 240) becomes (300, 1440).
	 */
	public void touchToWorld(Vector2 touch) {
		touch.x = (touch.x / glGraphics.getWidth()) * frustumWidth;
		touch.y = (1 - touch.y / glGraphics.getHeight()) * frustumHeight;
		touch.add(position.x, position.y).sub(frustumWidth / 2, frustumHeight / 2);
	}
}
