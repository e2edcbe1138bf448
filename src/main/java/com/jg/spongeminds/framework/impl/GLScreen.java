package com.jg.spongeminds.framework.impl;

import com.jg.spongeminds.framework.Screen;

/**
 * A Screen of a GLGame, with the game and its graphics at hand for subclasses.
 */
public abstract class GLScreen extends Screen {

	protected final GLGraphics glGraphics;
	protected final GLGame glGame;

	public GLScreen(GLGame game) {
		super(game);
		glGame = game;
		glGraphics = game.getGLGraphics();
	}
}
