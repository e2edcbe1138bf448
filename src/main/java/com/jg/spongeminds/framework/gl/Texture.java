package com.jg.spongeminds.framework.gl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.jg.spongeminds.framework.FileIO;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.impl.GLGraphics;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * A PNG from the app's assets uploaded as a GL texture. A mipmapped texture gets every level down
 * to 1 x 1. The GL context forgets its textures when it is lost: reload() uploads the file again.
 */
public class Texture {

	final GLGraphics glGraphics;
	final FileIO fileIO;
	final String fileName;
	final boolean mipmapped;
	int textureId;
	/**
	 * The size of the image in pixels.
	 */
	public int width;
	public int height;

	public Texture(GLGame glGame, String fileName, boolean mipmapped) {
		this.glGraphics = glGame.getGLGraphics();
		this.fileIO = glGame.getFileIO();
		this.fileName = fileName;
		this.mipmapped = mipmapped;
		load();
	}

	private void load() {
		GL10 gl = glGraphics.getGL();
		int[] textureIds = new int[1];
		gl.glGenTextures(1, textureIds, 0);
		textureId = textureIds[0];

		InputStream in = null;
		try {
			in = fileIO.readAsset(fileName);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			width = bitmap.getWidth();
			height = bitmap.getHeight();
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
			if (mipmapped) {
				createMipmaps(gl, bitmap);
			} else {
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
				setFilters(GL10.GL_LINEAR, GL10.GL_LINEAR);
				bitmap.recycle();
			}
			gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Uploads the bitmap as level 0 and each half-size copy as the next level, until a 1 x 1
	 * level is uploaded. The bitmap is recycled.
	 */
	private void createMipmaps(GL10 gl, Bitmap bitmap) {
		setFilters(GL10.GL_LINEAR_MIPMAP_NEAREST, GL10.GL_LINEAR);

		int level = 0;
		while (true) {
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, level, bitmap, 0);
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			if (w == 1 && h == 1)
				break;

			Bitmap smaller = Bitmap.createScaledBitmap(bitmap, Math.max(1, w / 2), Math.max(1, h / 2), true);
			bitmap.recycle();
			bitmap = smaller;
			level++;
		}
		bitmap.recycle();
	}

	/**
	 * Sets the filters of this texture, which must be bound.
	 */
	private void setFilters(int minFilter, int magFilter) {
		GL10 gl = glGraphics.getGL();
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, minFilter);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, magFilter);
	}

	/**
	 * Uploads the image again into the current GL context, after the old context was lost.
	 */
	public void reload() {
		load();
	}

	public void bind() {
		GL10 gl = glGraphics.getGL();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
	}

	public void dispose() {
		GL10 gl = glGraphics.getGL();
		int[] textureIds = { textureId };
		gl.glDeleteTextures(1, textureIds, 0);
	}
}
