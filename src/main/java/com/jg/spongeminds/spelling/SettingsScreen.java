/*
 * Runs the settings page. Each update drains the touch events, maps each into frustum units
 * through guiCam and offers it to the arrow, music and sound buttons, and to Upgrade only for
 * users who are not ENTITLED. The music and sound buttons flip the Settings switches and persist
 * them through store(); the arrow hands control back to the screen captured in previous. present
 * draws from two atlases in two batches, and the settings theme follows DataUser.MUSIC_ON on
 * resume and stops on pause.
 */
package com.jg.spongeminds.spelling;

import com.jg.iap.amazon.MySku;
import com.jg.iap.googleplay.GooglePlayIAP;
import com.jg.spongeminds.framework.GameButtonSimple;
import com.jg.spongeminds.framework.Input;
import com.jg.spongeminds.framework.Screen;
import com.jg.spongeminds.framework.gl.Camera2D;
import com.jg.spongeminds.framework.gl.SpriteBatcher;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.impl.GLScreen;
import com.jg.spongeminds.framework.math.Vector2;
import com.jg.spongeminds.spelling.data.DataUser;
import com.jg.spongeminds.spelling.data.DataUserPref;
import com.jg.toolbox.BuildSettings;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Music and sound switches and the Upgrade button. Opened from GameScreen's gear; the back arrow
 * returns to that same GameScreen, which is still paused.
 */
public class SettingsScreen extends GLScreen {

    /**
     * This runs after GLScreen's constructor, so glGraphics is set; gl is the GL10 held when this
     * screen is made.
     */
    GL10 gl = glGraphics.getGL();
    Background background = new Background(4);

    /**
     * The screen that was current while the constructor ran: the paused GameScreen.
     */
    Screen previous = glGame.getCurrentScreen();

    /**
     * Centered in the header band at GAME_HEIGHT minus half of HEADER_HEIGHT. setScreen pauses
     * this screen, which stops musicSettings, then resumes previous.
     */
    GameButtonSimple btnArrow = new GameButtonSimple(110, GLGame.GAME_HEIGHT - GameScreen.HEADER_HEIGHT / 2, .5f, Assets.btnBlueArrow, Assets.sndPop0, Assets.sndClick, () -> {
        glGame.setScreen(previous);
    });

    /**
     * The theme is started or stopped right here because resume() runs only when the screen is
     * shown; unlike resume(), this play() has no seekTo(0).
     */
    GameButtonSimple btnMusic = new GameButtonSimple(600, 1300, 1, Assets.btnMusicOn, Assets.sndWaterDrop00, Assets.sndClick, () -> {
        Settings.music = !Settings.music;
        store();
        if (Settings.music)
            Assets.musicSettings.play();
        else
            Assets.musicSettings.pause();
    });

    /**
     * Only the switch changes; code that plays a sound reads Settings.sound at that moment, as
     * MissingLetterWorld does.
     */
    GameButtonSimple btnSound = new GameButtonSimple(600, 950, 1, Assets.btnSoundOn, Assets.sndWaterDrop00, Assets.sndClick, () -> {
        Settings.sound = !Settings.sound;
        store();
    });

    /**
     * The cast needs the game to be a SpellingGame; an Amazon build asks for MySku.UPGRADE, any
     * other for the Google Play sku.
     */
    GameButtonSimple btnUpgrade = new GameButtonSimple(600, 450, 1, Assets.btnUpgrade, Assets.sndWaterDrop00, Assets.sndClick, () -> {
        ((SpellingGame) glGame).billingHub.initiatePurchase(BuildSettings.AMAZON ? MySku.UPGRADE.getSku() : GooglePlayIAP.SKU_UPGRADE);
    });

    Camera2D guiCam = new Camera2D(glGraphics, GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT);
    SpriteBatcher batcher = new SpriteBatcher(glGraphics, 100);
    Vector2 touchPoint = new Vector2();

    public SettingsScreen(GLGame game) {
        super(game);
    }

    /**
     * Stores both switches. The screens' resume() reads DataUser.MUSIC_ON, the next start reads
     * DataUserPref.
     */
    void store() {
        DataUserPref.MUSIC = Settings.music;
        DataUserPref.SOUND = Settings.sound;
        // Each update() persists the values assigned just before it, so the assignments must come
        // first.
        DataUserPref.update();
        DataUser.MUSIC_ON = Settings.music;
        DataUser.update();
    }

    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

        while (!touchEvents.isEmpty()) {
            Input.TouchEvent event = touchEvents.remove(0);

            touchPoint.set(event.x, event.y);
            guiCam.touchToWorld(touchPoint);

            btnArrow.onTouch(touchPoint, event.type);
            btnMusic.onTouch(touchPoint, event.type);
            btnSound.onTouch(touchPoint, event.type);
            // Only users who have not upgraded see and can press Upgrade.
            if (!UserAccess.get().equals(UserAccess.ENTITLED))
                btnUpgrade.onTouch(touchPoint, event.type);
        }
    }

    @Override
    public void present(float deltaTime) {
        drawPrepare();

        batcher.beginBatch(Assets.texture);
        background.draw(batcher);
        // The shadow's center lies half its height below the header, so its top edge meets the
        // header's bottom edge.
        batcher.drawSprite(600, GLGame.GAME_HEIGHT - GameScreen.HEADER_HEIGHT - GameScreen.HEADER_SHADOW_HEIGHT / 2, GLGame.GAME_WIDTH, GameScreen.HEADER_SHADOW_HEIGHT, Assets.darkTransparentPixel);
        batcher.drawSprite(600, GLGame.GAME_HEIGHT - GameScreen.HEADER_HEIGHT / 2, GLGame.GAME_WIDTH, GameScreen.HEADER_HEIGHT, Assets.gradientBlue);
        // The width is negative, so the arrow is drawn mirrored.
        batcher.drawSprite(btnArrow.getX(), btnArrow.getY(), -btnArrow.getDrawWidth(), btnArrow.getDrawHeight(), btnArrow.getTextureRegion());
        // The region is picked from Settings.sound every frame, so the picture changes as soon as
        // the switch flips.
        batcher.drawSprite(btnSound.getX(), btnSound.getY(), btnSound.getDrawWidth(), btnSound.getDrawHeight(), Settings.sound ? Assets.btnSoundOn : Assets.btnSoundOff);
        batcher.endBatch();

        // The music switch and Upgrade are cut from the second atlas.
        batcher.beginBatch(Assets.texture2);
        batcher.drawSprite(btnMusic.getX(), btnMusic.getY(), btnMusic.getDrawWidth(), btnMusic.getDrawHeight(), Settings.music ? Assets.btnMusicOn : Assets.btnMusicOff);
        // The same test as in update, so Upgrade is hidden exactly when it cannot be pressed.
        if (!UserAccess.get().equals(UserAccess.ENTITLED))
            batcher.drawSprite(btnUpgrade.getX(), btnUpgrade.getY(), btnUpgrade.getDrawWidth(), btnUpgrade.getDrawHeight(), btnUpgrade.getTextureRegion());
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
        // Runs from setScreen when the arrow is pressed, so the settings theme stops before
        // previous resumes.
        Assets.musicSettings.pause();
    }

    @Override
    public void resume() {
        // store() keeps DataUser.MUSIC_ON equal to Settings.music.
        if (DataUser.MUSIC_ON) {
            Assets.musicSettings.seekTo(0);
            Assets.musicSettings.play();
        } else {
            Assets.musicSettings.pause();
        }
    }

    @Override
    public void dispose() {

    }
}
