package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.gl.Texture;
import com.jg.spongeminds.framework.gl.TextureRegion;
import com.jg.spongeminds.framework.impl.GLGame;

/**
 * The small atlas LoadingScreen draws from while Assets loads. load() needs a GL context, so it
 * runs when the surface is created.
 */
public final class AssetsLoading {
    public static Texture textureLoading;
    public static TextureRegion txrgLoading;
    public static TextureRegion bgLoading;

    public static void load(GLGame game) {
        textureLoading = new Texture(game, "texture_loading.png", false);
        // The "Loading" word, drawn at twice its size by LoadingScreen.
        txrgLoading = new TextureRegion(textureLoading, 0, 0, 512, 128);
        // A plain light cell, stretched over the whole frustum by BackgroundLoading.
        bgLoading = new TextureRegion(textureLoading, 0, 256, 256, 256);
    }
}
