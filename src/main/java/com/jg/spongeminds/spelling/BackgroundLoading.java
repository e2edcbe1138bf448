package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.gl.SpriteBatcher;
import com.jg.spongeminds.framework.impl.GLGame;

/**
 * The loading screen's background. Draws inside a batch of AssetsLoading.textureLoading.
 */
public class BackgroundLoading {

    public void draw(SpriteBatcher batcher) {
        // Fills the whole frustum.
        batcher.drawSprite(GLGame.GAME_CENTER, GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT, AssetsLoading.bgLoading);
    }
}
