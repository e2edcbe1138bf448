/*
 * Shows a loading image while loading the game's assets and words. update accumulates frame time,
 * and once more than 0.1 seconds have passed it calls Assets.load and Words.load a single time.
 * present draws only textures from AssetsLoading, so it can run before Assets is loaded.
 */
package com.jg.spongeminds.spelling;

import android.util.Log;

import com.jg.spongeminds.framework.gl.Camera2D;
import com.jg.spongeminds.framework.gl.SpriteBatcher;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.impl.GLScreen;

import javax.microedition.khronos.opengles.GL10;

public class LoadingScreen extends GLScreen {
    GL10 gl;

    Camera2D guiCam;
    SpriteBatcher batcher;

    BackgroundLoading background;

    /**
     * Seconds of update time accumulated since this screen was created.
     */
    float readyToLoad = 0;

    public LoadingScreen(GLGame game) {
        super(game);
        gl = glGraphics.getGL();
        background = new BackgroundLoading();


        Log.d("LoadingScreen", "");

        guiCam = new Camera2D(glGraphics, GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT);
        batcher = new SpriteBatcher(glGraphics, 1000);
    }

    @Override
    public void update(float deltaTime) {
        readyToLoad += deltaTime;
        // Assets.LOADED is set before the load calls, so later frames skip this block even while
        // loading is still running.
        if (!Assets.LOADED && readyToLoad > 0.1f) {
            Assets.LOADED = true;
            Assets.load(glGame);
            Words.load(glGame);
        }
    }

    @Override
    public void present(float deltaTime) {
        Log.d("LoadingScreen", "drawing LoadingScreen");

        drawPrepare();

        batcher.beginBatch(AssetsLoading.textureLoading);

        background.draw(batcher);

        // Draws the loading region centred on the screen at twice its pixel size.
        batcher.drawSprite(GLGame.GAME_WIDTH / 2f, GLGame.GAME_HEIGHT / 2f, AssetsLoading.txrgLoading.getWidthInPixels() * 2, AssetsLoading.txrgLoading.getHeightInPixels() * 2, AssetsLoading.txrgLoading);

        batcher.endBatch();
        drawFinish();
    }


    void drawPrepare() {
        guiCam.setViewportAndMatrices();
        gl.glClearColor(1, 1, 1, 1);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
    }

    void drawFinish() {
        gl.glDisable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }
}
