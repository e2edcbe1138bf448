/*
 * Base for a game mode: subclasses supply update, touch handling, new game and game-over checks,
 * and share the renderer and gameOver.
 */
package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.math.Vector2;

abstract class World {
	WorldRenderer renderer;

	boolean gameOver = false;

	WorldRenderer getRenderer() {
		return renderer;
	}

	public static float getCenterX() {
		return 600;
	}

	abstract void update(float deltaTime);
	abstract void onTouch(Vector2 touchPoint, int type);
	abstract void newGame();
	abstract void checkGameOver();
}
