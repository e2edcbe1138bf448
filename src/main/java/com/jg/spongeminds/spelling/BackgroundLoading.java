package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.gl.SpriteBatcher;

/**
 * The loading screen's background. Draws inside a batch of AssetsLoading.textureLoading.
 */
public class BackgroundLoading {

    public void draw(SpriteBatcher batcher) {
        // Fills the whole 1200 x 1920 frustum.
        batcher.drawSprite(600, 960, 1200, 1920, AssetsLoading.bgLoading);
    }
}
