/*
 * Draws a world with GL10 through the given SpriteBatcher.
 */
package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.gl.SpriteBatcher;

import javax.microedition.khronos.opengles.GL10;

interface WorldRenderer {
	void render(GL10 gl, SpriteBatcher spriteBatcher);
}
