package com.jg.spongeminds.spelling;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.jg.spongeminds.framework.Screen;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.stubs.GL10Stub;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Plays the host's part for tests and the start example: builds SpellingGame with Robolectric,
 * runs the GL thread's callbacks with the GL10 stand-in, and sends touches to glView, given in
 * frustum units (1200 x 1920, y up).
 */
class GameHarness {
    final ActivityController<SpellingGame> controller;
    final SpellingGame game;
    final GL10Stub gl = new GL10Stub();

    /**
     * A new process: the statics that a restart clears are cleared, the rest comes from the
     * stored preferences.
     */
    GameHarness() {
        Assets.LOADED = false;
        Words.wordMap.clear();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        controller = Robolectric.buildActivity(SpellingGame.class).setup();
        game = controller.get();
        Unlockables.unlockables.clear();
        game.onSurfaceCreated(gl, null);
        game.onSurfaceChanged(gl, game.glView.getWidth(), game.glView.getHeight());
    }

    /** Boots the game and runs frames until the menu shows. */
    static GameHarness toMenu() {
        GameHarness h = new GameHarness();
        h.frames(3);
        return h;
    }

    /** Boots the game and taps Play on the menu. */
    static GameHarness toGame() {
        GameHarness h = toMenu();
        h.tap(600, 500);
        return h;
    }

    Screen screen() {
        return game.getCurrentScreen();
    }

    GameScreen gameScreen() {
        return (GameScreen) screen();
    }

    /** One frame 1/10 s after the last. */
    void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        game.onDrawFrame(gl);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) frame();
    }

    void touch(int action, float x, float y) {
        float px = x / GLGame.GAME_WIDTH * game.glView.getWidth();
        float py = (1 - y / GLGame.GAME_HEIGHT) * game.glView.getHeight();
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
        game.glView.dispatchTouchEvent(event);
        event.recycle();
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    /** Down at the start, moves in steps, up at the end, all handled in the next frame. */
    void drag(float x0, float y0, float x1, float y1) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 4; i++)
            touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4);
        touch(MotionEvent.ACTION_UP, x1, y1);
        frame();
    }

    /** Pauses and ends the activity, as leaving the game does. */
    void close() {
        controller.pause().stop().destroy();
    }
}
