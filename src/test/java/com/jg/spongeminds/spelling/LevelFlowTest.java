/*
 * Plays a level to its end and checks what follows: the star count, the regions drawn on the
 * complete screen, and the Next tap that leads to Loading, Running and a fresh World, possibly
 * with an interstitial first. A Recorder batcher lists the drawn regions, the network is switched
 * off through Robolectric's ConnectivityManager shadow, and the ad timer is steered through
 * AdTool.checkpoint. The statics that the tests change are restored after each test.
 */
package com.jg.spongeminds.spelling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.jg.spongeminds.framework.gl.SpriteBatcher;
import com.jg.spongeminds.framework.gl.TextureRegion;
import com.jg.spongeminds.framework.impl.GLGraphics;
import com.jg.spongeminds.spelling.GameScreen.GameState;
import com.jg.spongeminds.spelling.data.DataUser;
import com.jg.toolbox.AdInterstitialGlobal;
import com.jg.toolbox.AdTool;
import com.jg.toolbox.InternetConnectionObserver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Level complete, the star, the banners and Next, played from the game's start. A level is
 * completed by setting World.gameOver; the worlds are tested elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelFlowTest {

    /**
     * JUnit makes a new instance for each test, so this captures the timer as each test starts;
     * restore puts it back, together with full tokens and a connected network.
     */
    final long checkpoint = AdTool.checkpoint;

    @After
    public void restore() {
        AdTool.checkpoint = checkpoint;
        AdTool.REQUEST_TOKENS = 3;
        InternetConnectionObserver.CONNECTED = true;
    }

    @Test
    public void onlineLevelEarnsOneStarShowsWinAndNextStartsNewLevel() {
        // Setting the timer to now means no ad is due, so Next goes straight to Loading.
        AdTool.checkpoint = System.currentTimeMillis();
        GameHarness h = GameHarness.toGame();
        GameScreen gs = h.gameScreen();
        // Installed after boot, so only regions drawn from here on are listed.
        List<TextureRegion> drawn = record(h, b -> gs.batcher = b);
        World level = gs.world;
        level.gameOver = true;
        // Three frames give the complete screen time to draw; with a network the level earns
        // exactly one star.
        h.frames(3);
        assertEquals(GameState.LevelComplete, gs.state);
        assertEquals(1, DataUser.STARS_EARNED);
        assertTrue(drawn.contains(Assets.bgWin) && drawn.contains(Assets.btnNext));
        assertFalse(drawn.contains(Assets.texConnectInternetStars));

        // (960, 150) in frustum units is where Next is tapped. One frame later the screen is
        // Loading, the next frame brings Running with a new World, and no second star is added.
        h.tap(960, 150);
        assertEquals(GameState.Loading, gs.state);
        h.frame();
        assertEquals(GameState.Running, gs.state);
        assertNotSame(level, gs.world);
        assertEquals(1, DataUser.STARS_EARNED);
    }

    @Test
    public void offlineLevelEarnsNoStarAndShowsConnectBanner() {
        // Set before the harness boots, so the game starts with no active network.
        offline();
        GameHarness h = GameHarness.toGame();
        GameScreen gs = h.gameScreen();
        List<TextureRegion> drawn = record(h, b -> gs.batcher = b);
        gs.world.gameOver = true;
        h.frame();
        assertEquals(GameState.LevelComplete, gs.state);
        assertEquals(0, DataUser.STARS_EARNED);
        assertTrue(drawn.contains(Assets.texConnectInternetStars));
    }

    @Test
    public void nextShowsInterstitialFirstWhenAdIsDue() {
        GameHarness h = GameHarness.toGame();
        // The singleton outlives earlier tests, which may have started offline.
        AdTool.REQUEST_TOKENS = 3;
        AdInterstitialGlobal.getInstance().requestAd();
        GameScreen gs = h.gameScreen();
        World level = gs.world;
        level.gameOver = true;
        h.frame();
        // A checkpoint of 1 puts the last ad far in the past, so an ad is due when Next is tapped.
        AdTool.checkpoint = 1;
        h.tap(960, 150);
        h.frame();
        assertEquals(GameState.ShowingAd, gs.state);
        assertTrue(ShadowLog.getLogsForTag("Ads").stream()
                .anyMatch(l -> l.msg.startsWith("Interstitial shown for ad unit")));
        // Showing the ad restarts the timer, so no further ad is due right away.
        assertFalse(AdTool.isTimeForAd());
        h.frame();
        assertEquals(GameState.Running, gs.state);
        assertNotSame(level, gs.world);
    }

    /** No active network for the game booted next. */
    static void offline() {
        // Removes the shadowed ConnectivityManager's active network, so a connectivity read finds
        // none.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Gives the screen a batcher that lists every region drawn in the frames that follow. */
    static List<TextureRegion> record(GameHarness h, Consumer<SpriteBatcher> screen) {
        Recorder r = new Recorder(h.game.getGLGraphics());
        screen.accept(r);
        return r.drawn;
    }

    /**
     * Holds up to 1000 sprites. It records the regions passed to these two drawSprite overloads
     * and then draws them as usual.
     */
    static class Recorder extends SpriteBatcher {
        final List<TextureRegion> drawn = new ArrayList<>();

        Recorder(GLGraphics g) {
            super(g, 1000);
        }

        @Override
        public void drawSprite(float x, float y, float w, float h, TextureRegion region) {
            drawn.add(region);
            super.drawSprite(x, y, w, h, region);
        }

        @Override
        public void drawSprite(float x, float y, float w, float h, float angle, TextureRegion region) {
            drawn.add(region);
            super.drawSprite(x, y, w, h, angle, region);
        }
    }
}
