/*
 * Runs one round of a spelling mini-game and switches between rounds. genRandomWorld picks one of
 * three World types and sets the state to Running. update and updateTouch then send time and
 * touches to the world and to the buttons that the current state allows. When the world reports
 * gameOver, the screen awards a star and moves to LevelComplete. The Next button sets Loading, and
 * the following update either shows an interstitial ad or builds a new world. present draws the
 * background, then the world, then the state's UI overlay on top.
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
import com.jg.toolbox.AdInterstitialGlobal;
import com.jg.toolbox.AdTool;
import com.jg.toolbox.Logg;

import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class GameScreen extends GLScreen {
    //----------------CONSTANTS-------------------
    public static final float FRUSTUM_WIDTH = 1200;
    public static final float FRUSTUM_HEIGHT = 1920;

    /**
     * Header height scales with GLGame.ASPECT_RATIO_MOD: a modifier of 1 gives 180, and 1.2 gives
     * 216.
     */
    public static final float HEADER_HEIGHT = 180 * GLGame.ASPECT_RATIO_MOD;
    public static final float HEADER_SHADOW_HEIGHT = 4 * GLGame.ASPECT_RATIO_MOD;

    //--------------------------------------------
    SpriteBatcher batcher;
    Camera2D guiCam;
    Vector2 touchPoint;

    Background background;
    World world;

    /**
     * Two starbursts with different constructor values. drawUILevelComplete draws both at the same
     * centre, each with its own angle.
     */
    Starburst starburst = new Starburst(4f);
    Starburst starburst2 = new Starburst(6f);

    SpeechBubble speechBubble = new SpeechBubble(530, 280, 240, 180);

    /**
     * Subclass field initialisers run after the GLScreen constructor returns, so this reads
     * whatever glGraphics that constructor left.
     */
    GL10 gl = glGraphics.getGL();
    Random random;

    /**
     * Cleared by btnNext so the finished world is not drawn during Loading. genRandomWorld sets it
     * back once the new world exists.
     */
    boolean drawWorld = true;

    @SuppressWarnings("Anonymous2MethodRef")
    GameButtonSimple btnNext = new GameButtonSimple(960, 150, 1f, Assets.btnNext, Assets.sndWaterDrop00, Assets.sndClick, () -> {
        drawWorld = false;
        setGameState(GameState.Loading, "btnNext");
        glGame.runOnUiThread(() -> {
            if (AdTool.REQUEST_TOKENS < 1 && !AdInterstitialGlobal.getInstance().isLoaded()) {
                AdTool.REQUEST_TOKENS = 3;
                AdInterstitialGlobal.getInstance().requestAd();
            }
        });
    });

    GameButtonSimple btnStar = new GameButtonSimple(Dimensions.STARS_EARNED_POSITION, 0.7f, Assets.texStar240, Assets.sndWaterDrop00, Assets.sndClick, () -> {
        glGame.setScreen(new StickerShopScreen(glGame));
        if (Settings.sound)
            Assets.sndPause.play(1);
    });

    /**
     * Sets Pause before leaving for SettingsScreen, so this screen's state is Pause with the theme
     * paused.
     */
    GameButtonSimple btnGear = new GameButtonSimple(Dimensions.BTN_GEAR_POSITION, 1f, Assets.btnGear, Assets.sndWaterDrop00, Assets.sndClick, () -> {
        setGameState(GameState.Pause, "btnGear");
        Assets.musicTheme.pause();
        if (Settings.sound)
            Assets.sndPause.play(1);

        glGame.setScreen(new SettingsScreen(glGame));
    });

    /**
     * Resumes play from Pause. The theme restarts only when Settings.music is set.
     */
    GameButtonSimple btnPlay = new GameButtonSimple(600, 600, 1, Assets.btnPlay, Assets.sndWaterDrop00, Assets.sndClick, () -> {
        setGameState(GameState.Running, "btnPlay");
        if (Settings.music)
            Assets.musicTheme.play();

        glGame.runOnUiThread(() -> {
        });
    });


    WorldManager worldManager;

    /**
     * Only the constructor's genRandomWorld call moves the state out of Initializing.
     */
    GameState state = GameState.Initializing;


    public GameScreen(GLGame game) {
        super(game);

        random = new Random();
        worldManager = new WorldManager();

        background = new Background(0);

        guiCam = new Camera2D(glGraphics, FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
        batcher = new SpriteBatcher(glGraphics, 1000);
        touchPoint = new Vector2();


        Words.update();
        // Builds the first world in the constructor, because update and present dereference world
        // without a null check.
        genRandomWorld();
    }


    @Override
    public void update(float deltaTime) {
        // In Loading the frame does only this decision: an ad when the user is CONNECTED and
        // AdTool says it is time, otherwise a new world. The return skips touch handling and all
        // button updates.
        if (state == GameState.Loading) {
            if (UserAccess.get().equals(UserAccess.CONNECTED) && AdTool.isTimeForAd()) {
                setGameState(GameState.ShowingAd, "update");
                AdTool.showInterstitial(glGame);
            } else
                genRandomWorld();
            return;
        }

        // The update after the ad was requested builds the next world, which sets the state to
        // Running before the switch below runs.
        if (state == GameState.ShowingAd) {
            genRandomWorld();
        }

        updateTouch(deltaTime);

        switch (state) {
            case Running:
                world.update(deltaTime);

                btnGear.update(deltaTime);
                btnStar.update(deltaTime);
                break;
            case Pause:
                btnPlay.update(deltaTime);
                btnStar.update(deltaTime);
                break;
            case LevelComplete:
                btnNext.update(deltaTime);

                starburst.update(deltaTime);
                starburst2.update(deltaTime);

                btnStar.update(deltaTime);
                break;
            case ShowingAd:
                setGameState(GameState.Loading, "update switch");
                break;
        }

        // Checked only while Running, and the state then becomes LevelComplete. So each finished
        // level plays the win sound and calls DataUser.starEarned once.
        if (world.gameOver && state == GameState.Running) {
            Logg.log("setGameState", "setting from: " + state.name() + " to LevelComplete");
            setGameState(GameState.LevelComplete, "update gameover");
            
            if (Settings.sound)
                Assets.sndWin.play(0.2f);

            DataUser.starEarned();
        }
    }

    /**
     * Drains the whole pending touch list, oldest first, by removing index 0 until it is empty.
     * Each point is converted into guiCam coordinates before dispatch. Events that arrive in
     * Loading, ShowingAd or Initializing are consumed and dropped.
     */
    void updateTouch(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

        while (!touchEvents.isEmpty()) {
            Input.TouchEvent event = touchEvents.remove(0);

            touchPoint.set(event.x, event.y);
            guiCam.touchToWorld(touchPoint);

            switch (state) {
                case Running:
                    world.onTouch(touchPoint, event.type);
                    btnGear.onTouch(touchPoint, event.type);
                    btnStar.onTouch(touchPoint, event.type);
                    break;
                case Pause:
                    btnPlay.onTouch(touchPoint, event.type);
                    btnStar.onTouch(touchPoint, event.type);
                    break;
                case LevelComplete:
                    btnNext.onTouch(touchPoint, event.type);
                    btnStar.onTouch(touchPoint, event.type);
                    break;
            }
        }
    }


    /**
     * Draw order sets the layers: the background batch first, then the world renderer, then a
     * second batch for the state's UI, which therefore covers the world.
     */
    @Override
    public void present(float deltaTime) {
        drawPrepare();

        batcher.beginBatch(Assets.texture);
        background.draw(batcher);
        batcher.endBatch();

        if (drawWorld)
            world.getRenderer().render(gl, batcher);


        batcher.beginBatch(Assets.texture);
        switch (state) {
            case Running:
                drawUIRunning();
                break;
            case Pause:
                drawUIPause();
                break;
            case LevelComplete:
                drawUILevelComplete();
                break;
            case Loading:
            case ShowingAd:
                drawUILoading();
                break;
        }
        batcher.endBatch();

        drawFinish();
    }


    /**
     * Clears to opaque white. GL_ONE with GL_ONE_MINUS_SRC_ALPHA is the blend for
     * premultiplied-alpha textures.
     */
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

    void drawUISettings() {

    }

    void drawUIRunning() {
        drawHeader();
        drawStarsEarned();

        batcher.drawSprite(btnGear.getX(), btnGear.getY(), btnGear.getDrawWidth(), btnGear.getDrawHeight(), btnGear.getTextureRegion());
    }

    /**
     * The win band is centred at 180·mod with height 360·mod, so it spans from the bottom edge up
     * to 360·mod. The header is drawn last so it stays on top of the starbursts and the speech
     * bubble.
     */
    void drawUILevelComplete() {
        batcher.drawSprite(600, 180 * GLGame.ASPECT_RATIO_MOD, GLGame.GAME_WIDTH, 360 * GLGame.ASPECT_RATIO_MOD, Assets.bgWin);

        batcher.drawSprite(220, Starburst.Y_POS, starburst.starburst.getWidth(), starburst.starburst.getHeight(), starburst.angle, Assets.starburst);
        // Uses the first starburst's size, negated and scaled by 0.7, but the second starburst's
        // angle.
        batcher.drawSprite(220, Starburst.Y_POS, -starburst.starburst.getWidth() * 0.7f, starburst.starburst.getHeight() * 0.7f, starburst2.angle, Assets.starburst);

        batcher.drawSprite(220, Starburst.Y_POS, starburst.star.getWidth(), starburst.star.getHeight(), Assets.texStarHappy360);

        batcher.drawSprite(
                speechBubble.getX(), speechBubble.getY() * GLGame.ASPECT_RATIO_MOD,
                speechBubble.getWidth(), speechBubble.getHeight() * GLGame.ASPECT_RATIO_MOD,
                Assets.speechBubble1);

        // Text region 1 of the bubble is placed 25 right of and 5 above the bubble's position,
        // with the y value scaled by ASPECT_RATIO_MOD.
        batcher.drawSprite(
                speechBubble.getX() + 25, (speechBubble.getY() + 5) * GLGame.ASPECT_RATIO_MOD,
                300, 72 * GLGame.ASPECT_RATIO_MOD,
                8,
                speechBubble.getTextureRegion(1));

        batcher.drawSprite(btnNext.getX(), btnNext.getY(), btnNext.getDrawWidth(), btnNext.getDrawHeight(), Assets.btnNext);


        drawHeader();
        drawStarsEarned();
    }

    void drawUILoading() {
        batcher.drawSprite(600, FRUSTUM_HEIGHT / 2, Assets.texLoading.getWidthInPixels(), Assets.texLoading.getDrawingHeight(), Assets.texLoading);
    }

    void drawUIPause() {
        // Darkens the whole frustum behind the play button.
        batcher.drawSprite(600, FRUSTUM_HEIGHT / 2, FRUSTUM_WIDTH, FRUSTUM_HEIGHT, Assets.darkTransparentPixel);

        batcher.drawSprite(600, 600, btnPlay.getDrawWidth(), btnPlay.getDrawHeight(), btnPlay.getTextureRegion());
    }

    /**
     * The count text is hidden once Words.ALL_UNLOCKED is set, and only the star icon remains.
     */
    void drawStarsEarned() {
        batcher.drawSprite(Dimensions.STARS_EARNED_POSITION, btnStar.getDrawWidth(), btnStar.getDrawHeight(), btnStar.getTextureRegion());
        if(!Words.ALL_UNLOCKED)
        batcher.drawTextCentered(Dimensions.STARS_EARNED_TEXT_POSITION, Assets.numberMap, 0.5f, "" + DataUser.STARS_EARNED, 1f);
    }

    @SuppressWarnings("Duplicates")
    void drawHeader() {
        // The shadow strip is centred at HEADER_SHADOW_HEIGHT/2 below the header's lower edge, so
        // its top edge touches the header.
        batcher.drawSprite(600, FRUSTUM_HEIGHT - HEADER_HEIGHT - HEADER_SHADOW_HEIGHT / 2, GLGame.GAME_WIDTH, HEADER_SHADOW_HEIGHT, Assets.darkTransparentPixel);

        // Chooses the gradient and title by the world's simple class name. A World class with any
        // other name, for example after a rename, gets no header fill or title, only the shadow
        // strip.
        switch (world.getClass().getSimpleName()) {
            case "MissingLetterWorld":
                batcher.drawSprite(600, FRUSTUM_HEIGHT - HEADER_HEIGHT / 2, GLGame.GAME_WIDTH, HEADER_HEIGHT, Assets.gradientPurple);
                batcher.drawSprite(600, FRUSTUM_HEIGHT - HEADER_HEIGHT / 2 - 10, Assets.texHeaderMissingLetters.getWidthInPixels() * 0.8f, Assets.texHeaderMissingLetters.getDrawingHeight() * 0.8f, Assets.texHeaderMissingLetters);
                break;
            case "WordScrambleWorld":
                batcher.drawSprite(600, FRUSTUM_HEIGHT - HEADER_HEIGHT / 2, GLGame.GAME_WIDTH, HEADER_HEIGHT, Assets.gradientPink);
                batcher.drawSprite(600, FRUSTUM_HEIGHT - HEADER_HEIGHT / 2, Assets.texHeaderWordScramble.getWidthInPixels() * 0.8f, Assets.texHeaderWordScramble.getDrawingHeight() * 0.8f, Assets.texHeaderWordScramble);
                break;
            case "WordSearchWorld":
                batcher.drawSprite(600, FRUSTUM_HEIGHT - HEADER_HEIGHT / 2, GLGame.GAME_WIDTH, HEADER_HEIGHT, Assets.gradientGreen);
                batcher.drawSprite(600, FRUSTUM_HEIGHT - HEADER_HEIGHT / 2, Assets.texHeaderWordSearch.getWidthInPixels() * 0.8f, Assets.texHeaderWordSearch.getDrawingHeight() * 0.8f, Assets.texHeaderWordSearch);
                break;
        }

        // The connect-internet banner is placed directly under the shadow strip. It appears only
        // on LevelComplete, while not connected and while words remain locked.
        if (state == GameState.LevelComplete && UserAccess.get().equals(UserAccess.NOT_CONNECTED) && !Words.ALL_UNLOCKED)
            batcher.drawSprite(600, FRUSTUM_HEIGHT - HEADER_HEIGHT - HEADER_SHADOW_HEIGHT / 2 - Assets.texConnectInternetStars.getDrawingHeight() / 2, GLGame.GAME_WIDTH, Assets.texConnectInternetStars.getDrawingHeight(), Assets.texConnectInternetStars);
    }

    /**
     * Logs the caller tag together with the old and new state on every change, which makes state
     * transitions traceable in the log.
     */
    void setGameState(GameState state, String sender) {

        Logg.log("setGameState", "SENDER: " + sender + "    CHANGING STATE FROM: " + this.state.name() + " TO: " + state.name());

        this.state = state;
    }

    /**
     * nextInt(3) yields 0, 1 or 2, so each of the three worlds is equally likely. Only
     * WordSearchWorld is given the GL handle. newGame runs before the state becomes Running.
     */
    void genRandomWorld() {
        switch (random.nextInt(3)) {
            case 0:
                world = new MissingLetterWorld();
                break;
            case 1:
                world = new WordScrambleWorld();
                break;
            case 2:
                world = new WordSearchWorld(gl);
                break;
        }
        world.newGame();
        setGameState(GameState.Running, "genRandomWorld");

        drawWorld = true;
    }


    @Override
    public void pause() {
        Assets.musicTheme.pause();
    }

    /**
     * On resume the theme restarts from position 0 when DataUser.MUSIC_ON is set, and stays paused
     * otherwise.
     */
    @Override
    public void resume() {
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

    /**
     * Initializing and Settings have no case in update, updateTouch or present, so in those states
     * no buttons react and no overlay is drawn.
     */
    enum GameState {
        Initializing, Running, LevelComplete, Loading, ShowingAd, Settings, Pause
    }

}
