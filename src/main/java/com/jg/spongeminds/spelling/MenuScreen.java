/*
 * Runs the main menu. Each update drains the touch events, maps each into frustum units through
 * guiCam and passes it to the Play button; each present draws the background, the title and the
 * button in one batch over a white clear. Pressing Play swaps in a new GameScreen through
 * setScreen, which pauses this screen and so stops the theme.
 */
package com.jg.spongeminds.spelling;

import com.jg.spongeminds.framework.GameButtonSimple;
import com.jg.spongeminds.framework.Input;
import com.jg.spongeminds.framework.gl.Camera2D;
import com.jg.spongeminds.framework.gl.SpriteBatcher;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.impl.GLScreen;
import com.jg.spongeminds.framework.math.Vector2;
import com.jg.spongeminds.spelling.data.DataUser;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Main menu, shown once Assets.load is done: the title and a Play button that opens GameScreen.
 */
public class MenuScreen extends GLScreen {

    /**
     * Field initializers run after GLScreen's constructor, so glGraphics is already set here; gl
     * is the GL10 held when this screen is made.
     */
    GL10 gl = glGraphics.getGL();
    Background background = new Background(0);

    GameButtonSimple btnPlay = new GameButtonSimple(600, 500, 1, Assets.btnPlay, Assets.sndWaterDrop00, Assets.sndClick, () -> {
        glGame.setScreen(new GameScreen(glGame));
    });

    Camera2D guiCam = new Camera2D(glGraphics, GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT);
    SpriteBatcher batcher = new SpriteBatcher(glGraphics, 100);
    Vector2 touchPoint = new Vector2();

    public MenuScreen(GLGame game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

        // Events are removed from the head until the list is empty, so each one is handled once,
        // in arrival order.
        while (!touchEvents.isEmpty()) {
            Input.TouchEvent event = touchEvents.remove(0);

            touchPoint.set(event.x, event.y);
            guiCam.touchToWorld(touchPoint);

            btnPlay.onTouch(touchPoint, event.type);
        }
        btnPlay.update(deltaTime);
    }

    @Override
    public void present(float deltaTime) {
        drawPrepare();

        // The background goes first so the title and the button blend over it.
        batcher.beginBatch(Assets.texture);
        background.draw(batcher);
        batcher.drawSprite(600, 1300, Assets.texMainMenuTitle.getWidthInPixels(), Assets.texMainMenuTitle.getDrawingHeight(), Assets.texMainMenuTitle);
        batcher.drawSprite(btnPlay.getX(), btnPlay.getY(), btnPlay.getDrawWidth(), btnPlay.getDrawHeight(), btnPlay.getTextureRegion());
        batcher.endBatch();

        drawFinish();
    }

    void drawPrepare() {
        guiCam.setViewportAndMatrices();
        gl.glClearColor(1, 1, 1, 1);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        // GL_ONE as the source factor expects texture colors already multiplied by their alpha.
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
    }

    void drawFinish() {
        gl.glDisable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }

    @Override
    public void pause() {
        // Also runs from setScreen when Play is pressed, so the theme stops before GameScreen
        // resumes.
        Assets.musicTheme.pause();
    }

    @Override
    public void resume() {
        // As in GameScreen, the theme restarts from the beginning when music is on.
        if (DataUser.MUSIC_ON) {
            Assets.musicTheme.seekTo(0);
            Assets.musicTheme.play();
        } else {
            Assets.musicTheme.pause();
        }
    }

    @Override
    public void dispose() {

    }
}
