package com.jg.spongeminds.framework.gl;

import com.jg.spongeminds.framework.impl.GLGame;

/**
 * A rectangle of a texture atlas, given in atlas pixels from the top-left corner. width and
 * height are its size in pixels; the drawing heights carry GLGame.ASPECT_RATIO_MOD, as
 * GameObject's heights do, so a square region stays square on screen.
 */
public class TextureRegion {

	public final float u1, v1;
	public final float u2, v2;
	public final Texture texture;
	public final float width;
	public final float height;

	public TextureRegion(Texture texture, float x, float y, float width, float height) {
		this.u1 = x / texture.width;
		this.v1 = y / texture.height;
		this.u2 = this.u1 + width / texture.width;
		this.v2 = this.v1 + height / texture.height;
		this.texture = texture;
		this.width = width;
		this.height = height;
	}

	public float getWidthInPixels() {
		return width;
	}

	public float getHeightInPixels() {
		return height;
	}

	public float getDrawingHeight() {
		return height * GLGame.ASPECT_RATIO_MOD;
	}

	public float getScaledDrawingWidth(float scale) {
		return width * scale;
	}

	public float getScaledDrawingHeight(float scale) {
		return height * scale * GLGame.ASPECT_RATIO_MOD;
	}
}
