/*
 * Shows the sticker for the word held in Unlockables.selected and lets the player spend stars to
 * unlock it, or go back to the sticker shop. update passes touch events to the two buttons and
 * advances the starbursts. present then draws one of two states: a locked word as a black
 * silhouette on a tile, with either an unlock button or a not-enough-stars notice, or an unlocked
 * word in colour over two starbursts. Unlockables.selected is static state shared with the store:
 * present reads it every frame and dispose clears it.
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

public class UnlockWordScreen extends GLScreen {

    GL10 gl = glGraphics.getGL();
    Background background = new Background(5);
    Starburst burst = new Starburst(5f);
    Starburst burst2 = new Starburst(9f);
    /**
     * Set once the unlock button fires; present reads it only in its unlocked branch, to show the
     * unlocked-word caption.
     */
    boolean justUnlocked = false;


    /**
     * Back arrow that replaces this screen with the sticker shop; it sits half a header height
     * below the top edge.
     */
    GameButtonSimple btnArrow = new GameButtonSimple(110, GLGame.GAME_HEIGHT - GameScreen.HEADER_HEIGHT /2,
            .5f, Assets.btnBlueArrow, Assets.sndPop0, Assets.sndClick,
            new GameButtonSimple.OnClickListener() {
                @Override
                public void onClick() {
                    glGame.setScreen(new StickerShopScreen(glGame));
                }
            });
    GameButtonSimple btnUnlock = new GameButtonSimple(GLGame.GAME_WIDTH/2, 300,
            1.5f, Assets.btnUnlock, Assets.sndPop0, Assets.sndClick,
            new GameButtonSimple.OnClickListener() {
                @Override
                public void onClick() {
                    // The purchase is recorded on the shared Word from Words.wordMap, not on the
                    // Unlockable itself; then the unlock sound plays and the caption flag is set.
                    Words.wordMap.get(Unlockables.selected.word).purchase();
                    Assets.sndUnlock.play(1.0f);
                    justUnlocked = true;
                }
            });

    Camera2D guiCam = new Camera2D(glGraphics, GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT);
    SpriteBatcher batcher = new SpriteBatcher(glGraphics, 1000);
    Vector2 touchPoint = new Vector2();

    /**
     * The unlock button is disabled here, once, from the star count at construction. present
     * re-checks the stars for what it draws, but the dimming overlay is keyed to this flag.
     */
    public UnlockWordScreen(GLGame game) {
        super(game);
        if (DataUser.STARS_EARNED < Unlockables.COST) {
            btnUnlock.disabled = true;
        }
    }

    @Override
    public void update(float delta) {

        updateTouch(delta);
        // Both starbursts advance by delta; present reads their angle fields.
        burst.update(delta);
        burst2.update(delta);
    }

    @Override
    public void present(float delta) {

        // drawPrepare resets the blend function each frame, which undoes the silhouette blend that
        // drawSilhouette leaves behind in the previous frame.
        drawPrepare();
        batcher.beginBatch(Assets.texture);
        background.draw(batcher);

        // The negated width mirrors the arrow sprite horizontally.
        batcher.drawSprite(btnArrow.getX(), btnArrow.getY(), -btnArrow.getDrawWidth(),
                btnArrow.getDrawHeight(), btnArrow.getTextureRegion());
        if (!UserAccess.get().equals(UserAccess.ENTITLED)) {
            drawStarsEarned();
        }

        if (!Unlockables.selected.isUnlocked()) {
            if (DataUser.STARS_EARNED < Unlockables.COST) {
                // Both captions are sized from texUnlockNewWord, so the not-enough-stars image
                // fills the same box as the unlock prompt but sits 60 units lower.
                batcher.drawSprite(GLGame.GAME_WIDTH / 2, 1500,
                        Assets.texUnlockNewWord.getScaledDrawingWidth(1.5f),
                        Assets.texUnlockNewWord.getScaledDrawingHeight(1.5f), Assets.texNotEnoughStars);
            } else {
                batcher.drawSprite(btnUnlock.getX(), btnUnlock.getY(), btnUnlock.getDrawWidth(),
                        btnUnlock.getDrawHeight(), btnUnlock.getTextureRegion());
                batcher.drawSprite(GLGame.GAME_WIDTH / 2, 1560,
                        Assets.texUnlockNewWord.getScaledDrawingWidth(1.5f),
                        Assets.texUnlockNewWord.getScaledDrawingHeight(1.5f), Assets.texUnlockNewWord);
            }
            // The batch is closed here so the tile is drawn under the normal blend before
            // drawSilhouette switches the blend function.
            batcher.drawSprite(GLGame.GAME_CENTER, 720, GLGame.ASPECT_RATIO_MOD * 720, Assets.texTileDefault);
            batcher.endBatch();

            drawSilhouette();
            // When the player could not afford the word at construction, the normal blend is
            // restored and the Unlock25 tile is laid over the silhouette.
            if (btnUnlock.disabled) {
                gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
                batcher.beginBatch(Assets.texture);
                batcher.drawSprite(GLGame.GAME_CENTER, 720, GLGame.ASPECT_RATIO_MOD * 720, Assets.texTileUnlock25);
                batcher.endBatch();
            }

        } else {
            // The outer starburst, at scale 2.5, is mirrored by its negative width and turned by
            // burst2's angle; the inner one, at 2.0, uses burst's angle. Drawing order puts both
            // under the yellow tile, the caption and the sticker.
            batcher.drawSprite(GLGame.GAME_CENTER.x, GLGame.GAME_CENTER.y,
                    -Assets.starburst.getScaledDrawingWidth(2.5f),
                    Assets.starburst.getScaledDrawingHeight(2.5f), burst2.angle, Assets.starburst);
            batcher.drawSprite(GLGame.GAME_CENTER.x, GLGame.GAME_CENTER.y,
                    Assets.starburst.getScaledDrawingWidth(2.0f),
                    Assets.starburst.getScaledDrawingHeight(2.0f), burst.angle, Assets.starburst);

            batcher.drawSprite(GLGame.GAME_CENTER, 720, GLGame.ASPECT_RATIO_MOD * 720, Assets.texTileYellow);
            if (justUnlocked) {
                batcher.drawSprite(GLGame.GAME_WIDTH / 2, 1560,
                        Assets.texUnlockedNewWord.getScaledDrawingWidth(1.5f),
                        Assets.texUnlockedNewWord.getScaledDrawingHeight(1.5f), Assets.texUnlockedNewWord);
            }
            // The sticker is drawn at twice its sticker size, and that size itself grows by
            // TOUCHED_SCALE while the Unlockable is touched.
            batcher.drawSprite(GLGame.GAME_CENTER.x, GLGame.GAME_CENTER.y, Unlockables.selected.getStickerDrawingWidth() * 2,
                    Unlockables.selected.getStickerDrawingHeight() * 2, Words.getTextureRegion(Unlockables.selected.word));
            batcher.endBatch();
        }

        drawFinish();
    }

    /**
     * Called while the batch from present is open; it only adds sprites and text and neither
     * begins nor ends a batch.
     */
    void drawStarsEarned() {
        batcher.drawSprite(Dimensions.STARS_EARNED_POSITION,
                Assets.texStar240.getScaledDrawingWidth(.7f),
                Assets.texStar240.getScaledDrawingHeight(.7f), Assets.texStar240);

        batcher.drawTextCentered(Dimensions.STARS_EARNED_TEXT_POSITION, Assets.numberMap, .5f,
                "" + DataUser.STARS_EARNED, 1.0f);
    }

    void drawSilhouette() {
        // GL_ZERO with GL_ONE_MINUS_SRC_ALPHA throws away the sprite's colour and multiplies what
        // lies beneath by one minus its alpha. A fully opaque pixel (alpha 1) turns the tile below
        // black, alpha 0.5 halves it, and transparent pixels leave it as it is, so the sticker
        // shows as a silhouette. The blend stays in this mode after the method returns.
        gl.glBlendFunc(GL10.GL_ZERO, GL10.GL_ONE_MINUS_SRC_ALPHA);
        batcher.beginBatch(Assets.texture);
        batcher.drawSprite(GLGame.GAME_CENTER.x, GLGame.GAME_CENTER.y,
                Unlockables.selected.getStickerDrawingWidth() * 2,
                Unlockables.selected.getStickerDrawingHeight() * 2, Words.getTextureRegion(Unlockables.selected.word));
        batcher.endBatch();
    }

    @Override
    public void pause() {
        Assets.musicWordStore.pause();
    }

    @Override
    public void resume() {
        if (DataUser.MUSIC_ON) {
            // On every resume the music restarts from the beginning instead of continuing.
            Assets.musicWordStore.seekTo(0);
            Assets.musicWordStore.play();
        } else {
            Assets.musicWordStore.pause();
        }
    }

    @Override
    public void dispose() {
        // Clearing the selection lets the store choose again, since Unlockable.onTouch assigns
        // selected only while it is null. present reads selected without a null check, so it must
        // be set whenever this screen is shown.
        Unlockables.selected = null;
    }

    void drawPrepare() {
        guiCam.setViewportAndMatrices();
        // Clears to white and enables blending with GL_ONE and GL_ONE_MINUS_SRC_ALPHA; the regular
        // sprites and the Unlock25 overlay are drawn with this blend.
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

    void updateTouch(float delta) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

        if (!touchEvents.isEmpty()) {
            int len = touchEvents.size();
            for (int i = 0; i < len; i++) {
                Input.TouchEvent event = touchEvents.get(i);
                touchPoint.set(event.x, event.y);
                // Screen coordinates are mapped through the camera into the world of game width by
                // game height in which the buttons are laid out.
                guiCam.touchToWorld(touchPoint);

                btnArrow.onTouch(touchPoint, event.type);
                // The unlock button gets touches only while a word is selected and still locked;
                // once the word is unlocked it is neither drawn nor touchable.
                if (Unlockables.selected != null && !Unlockables.selected.isUnlocked()) {
                    btnUnlock.onTouch(touchPoint, event.type);
                }
            }
        }
    }
}
