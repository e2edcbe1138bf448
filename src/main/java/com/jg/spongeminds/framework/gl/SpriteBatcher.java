package com.jg.spongeminds.framework.gl;

import com.jg.spongeminds.framework.impl.GLGraphics;
import com.jg.spongeminds.framework.math.Vector2;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * Collects textured quads of one texture between beginBatch and endBatch and draws them with a
 * single glDrawElements. Sprites are given by their centre and size; a negative width mirrors the
 * sprite left to right. At most maxSprites fit in one batch.
 */
public class SpriteBatcher {

	final float[] verticesBuffer;
	int bufferIndex;
	final Vertices vertices;
	/**
	 * Sprites in the current batch, or in the last one once it has ended.
	 */
	int numSprites;

	public SpriteBatcher(GLGraphics glGraphics, int maxSprites) {
		this.verticesBuffer = new float[maxSprites * 4 * 4];
		this.vertices = new Vertices(glGraphics.getGL(), maxSprites * 4, maxSprites * 6, false, true);
		this.bufferIndex = 0;
		this.numSprites = 0;

		short[] indices = new short[maxSprites * 6];
		int len = indices.length;
		short j = 0;
		for (int i = 0; i < len; i += 6, j += 4) {
			indices[i + 0] = (short) (j + 0);
			indices[i + 1] = (short) (j + 1);
			indices[i + 2] = (short) (j + 2);
			indices[i + 3] = (short) (j + 2);
			indices[i + 4] = (short) (j + 3);
			indices[i + 5] = (short) (j + 0);
		}
		vertices.setIndices(indices, 0, indices.length);
	}

	public void beginBatch(Texture texture) {
		texture.bind();
		numSprites = 0;
		bufferIndex = 0;
	}

	public void endBatch() {
		if (numSprites == 0)
			return;
		vertices.setVertices(verticesBuffer, 0, bufferIndex);
		vertices.bind();
		vertices.draw(GL10.GL_TRIANGLES, 0, numSprites * 6);
		vertices.unbind();
	}

	public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
		float halfWidth = width / 2;
		float halfHeight = height / 2;
		float x1 = x - halfWidth;
		float y1 = y - halfHeight;
		float x2 = x + halfWidth;
		float y2 = y + halfHeight;

		verticesBuffer[bufferIndex++] = x1;
		verticesBuffer[bufferIndex++] = y1;
		verticesBuffer[bufferIndex++] = region.u1;
		verticesBuffer[bufferIndex++] = region.v2;

		verticesBuffer[bufferIndex++] = x2;
		verticesBuffer[bufferIndex++] = y1;
		verticesBuffer[bufferIndex++] = region.u2;
		verticesBuffer[bufferIndex++] = region.v2;

		verticesBuffer[bufferIndex++] = x2;
		verticesBuffer[bufferIndex++] = y2;
		verticesBuffer[bufferIndex++] = region.u2;
		verticesBuffer[bufferIndex++] = region.v1;

		verticesBuffer[bufferIndex++] = x1;
		verticesBuffer[bufferIndex++] = y2;
		verticesBuffer[bufferIndex++] = region.u1;
		verticesBuffer[bufferIndex++] = region.v1;

		numSprites++;
	}

	public void drawSprite(Vector2 position, float width, float height, TextureRegion region) {
		drawSprite(position.x, position.y, width, height, region);
	}

	/**
	 * Draws the sprite turned counter-clockwise by angle degrees about its centre.
	 */
	public void drawSprite(float x, float y, float width, float height, float angle, TextureRegion region) {
		float halfWidth = width / 2;
		float halfHeight = height / 2;

		float rad = angle * (float) (Math.PI / 180);
		float cos = (float) Math.cos(rad);
		float sin = (float) Math.sin(rad);

		float x1 = -halfWidth * cos - (-halfHeight) * sin;
		float y1 = -halfWidth * sin + (-halfHeight) * cos;
		float x2 = halfWidth * cos - (-halfHeight) * sin;
		float y2 = halfWidth * sin + (-halfHeight) * cos;
		float x3 = halfWidth * cos - halfHeight * sin;
		float y3 = halfWidth * sin + halfHeight * cos;
		float x4 = -halfWidth * cos - halfHeight * sin;
		float y4 = -halfWidth * sin + halfHeight * cos;

		verticesBuffer[bufferIndex++] = x + x1;
		verticesBuffer[bufferIndex++] = y + y1;
		verticesBuffer[bufferIndex++] = region.u1;
		verticesBuffer[bufferIndex++] = region.v2;

		verticesBuffer[bufferIndex++] = x + x2;
		verticesBuffer[bufferIndex++] = y + y2;
		verticesBuffer[bufferIndex++] = region.u2;
		verticesBuffer[bufferIndex++] = region.v2;

		verticesBuffer[bufferIndex++] = x + x3;
		verticesBuffer[bufferIndex++] = y + y3;
		verticesBuffer[bufferIndex++] = region.u2;
		verticesBuffer[bufferIndex++] = region.v1;

		verticesBuffer[bufferIndex++] = x + x4;
		verticesBuffer[bufferIndex++] = y + y4;
		verticesBuffer[bufferIndex++] = region.u1;
		verticesBuffer[bufferIndex++] = region.v1;

		numSprites++;
	}

	/**
	 * Draws text as a row of glyphs centred on position. Each glyph is its region's size times
	 * scale (the height with GLGame.ASPECT_RATIO_MOD), with spacing units between neighbours. A
	 * character missing from the map is left out.
	 */
	public void drawTextCentered(Vector2 position, HashMap<Character, TextureRegion> map, float scale, String text, float spacing) {
		float totalWidth = 0;
		int glyphs = 0;
		for (int i = 0; i < text.length(); i++) {
			TextureRegion glyph = map.get(text.charAt(i));
			if (glyph == null)
				continue;
			totalWidth += glyph.getScaledDrawingWidth(scale);
			glyphs++;
		}
		if (glyphs > 1)
			totalWidth += spacing * (glyphs - 1);

		float x = position.x - totalWidth / 2;
		for (int i = 0; i < text.length(); i++) {
			TextureRegion glyph = map.get(text.charAt(i));
			if (glyph == null)
				continue;
			float width = glyph.getScaledDrawingWidth(scale);
			drawSprite(x + width / 2, position.y, width, glyph.getScaledDrawingHeight(scale), glyph);
			x += width + spacing;
		}
	}
}
