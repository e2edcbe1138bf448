package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.gl.SpriteBatcher;
import com.jg.spongeminds.framework.gl.TextureRegion;
import com.jg.spongeminds.framework.impl.GLGame;

/**
 * A full-frustum background picked by number: 0 is Assets.background, 1 to 8 are the gradients
 * green, pink, purple, light blue, blue, orange, dark blue and yellow. Draws inside a batch of
 * Assets.texture, so Assets must be loaded first.
 */
public class Background {
    final TextureRegion region;

    public Background(int number) {
        TextureRegion[] regions = {Assets.background, Assets.gradientGreen, Assets.gradientPink,
                Assets.gradientPurple, Assets.gradientLightBlue, Assets.gradientBlue,
                Assets.gradientOrange, Assets.gradientDarkBlue, Assets.gradientYellow};
        region = regions[number];
    }

    public void draw(SpriteBatcher batcher) {
        batcher.drawSprite(GLGame.GAME_CENTER, GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT, region);
    }
}
