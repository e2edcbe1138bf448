package com.jg.spongeminds.framework.impl;

import android.opengl.GLSurfaceView;

import com.jg.spongeminds.framework.Graphics;

import javax.microedition.khronos.opengles.GL10;

/**
 * The GL10 of the current surface and the size of the view it draws into, in pixels.
 */
public class GLGraphics implements Graphics {

	final GLSurfaceView glView;
	GL10 gl;

	public GLGraphics(GLSurfaceView glView) {
		this.glView = glView;
	}

	public GL10 getGL() {
		return gl;
	}

	public void setGL(GL10 gl) {
		this.gl = gl;
	}

	@Override
	public int getWidth() {
		return glView.getWidth();
	}

	@Override
	public int getHeight() {
		return glView.getHeight();
	}
}
