package com.jg.spongeminds.framework;

/**
 * One screen of the game. The game calls update and then present once per frame with the seconds
 * since the last frame, and pause, resume and dispose as the screen is left or the app stops.
 */
public abstract class Screen {

	protected final Game game;

	public Screen(Game game) {
		this.game = game;
	}

	public abstract void update(float deltaTime);

	public abstract void present(float deltaTime);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();
}
