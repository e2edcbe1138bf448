/*
 * Plays the booted game through GameHarness with taps, drags and frames, and checks which screen
 * shows, which sounds play, what gets drawn and which settings and star counts survive a restart.
 * The tests share static game state: Assets sounds, Settings flags and DataUser.STARS_EARNED. Some
 * of them swap a sound for a counting stub, and the settings test switches both flags back on at
 * its end. missingLetterLevel and choice set up a Missing Letter level and pick a tile from it.
 * vertices and drew inspect the SpriteBatcher's raw vertex array to prove that a given texture
 * region was drawn.
 */
package com.jg.spongeminds.spelling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jg.spongeminds.framework.Sound;
import com.jg.spongeminds.framework.gl.SpriteBatcher;
import com.jg.spongeminds.framework.gl.TextureRegion;
import com.jg.spongeminds.spelling.GameScreen.GameState;
import com.jg.spongeminds.spelling.data.DataUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The start's screens, settings, the Missing Letter level and stored progress, played from
 * SpellingGame as a player would.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void missingLetterLevelTakesOnlyTheRightLetterAndEarnsAStar() throws Exception {
        GameHarness h = GameHarness.toGame();
        GameScreen gs = h.gameScreen();
        MissingLetterWorld w = missingLetterLevel(gs);
        // A one-element array lets the anonymous Sound built by counter increment a count that the
        // test can still read afterwards.
        int[] wrongSounds = {0};
        Assets.sndIncorrect1 = counter(wrongSounds);

        Tile wrong = choice(w, false);
        h.drag(wrong.getX(), wrong.getY(), w.slot.getX(), w.slot.getY());
        assertEquals(1, wrongSounds[0]);
        // A rejected tile must spring back to its rest position rather than stay on the slot, and
        // the state must remain Running.
        assertEquals(wrong.restPosition.x, wrong.getX(), 0);
        assertEquals(wrong.restPosition.y, wrong.getY(), 0);
        assertEquals(GameState.Running, gs.state);

        // Zeroing the batcher's vertex array first means any region drew() finds afterwards was
        // written after the right drop, during the level-complete frame.
        float[] drawn = vertices(gs.batcher);
        Arrays.fill(drawn, 0);
        Tile right = choice(w, true);
        h.drag(right.getX(), right.getY(), w.slot.getX(), w.slot.getY());
        assertEquals(GameState.LevelComplete, gs.state);
        // This expects the star count to start at zero for this test, so one finished level gives
        // exactly 1.
        assertEquals(1, DataUser.STARS_EARNED);
        // The level-complete frame drew the speech bubble and its text.
        assertTrue(drew(drawn, Assets.speechBubble1));
        // This region is the one the speech bubble returns for index 1, the text drawn inside the
        // bubble.
        assertTrue(drew(drawn, gs.speechBubble.getTextureRegion(1)));
    }

    @Test
    public void starsEarnedSurviveARestart() {
        GameHarness h = GameHarness.toGame();
        MissingLetterWorld w = missingLetterLevel(h.gameScreen());
        Tile right = choice(w, true);
        h.drag(right.getX(), right.getY(), w.slot.getX(), w.slot.getY());
        h.close();
        // The static count is cleared after close, so the 1 seen after the new harness boots can
        // only come from stored data read at start.
        DataUser.STARS_EARNED = 0;
        new GameHarness();
        assertEquals(1, DataUser.STARS_EARNED);
    }

    @Test
    public void settingsSwitchesAreStoredAndBackReturnsToThePausedGame() {
        GameHarness h = GameHarness.toGame();
        GameScreen gs = h.gameScreen();
        int[] clicks = {0};
        // Clicks are counted so the test can show which taps still play the click once sound is
        // switched off.
        Assets.sndClick = counter(clicks);
        h.tap(Dimensions.BTN_GEAR_POSITION.x, Dimensions.BTN_GEAR_POSITION.y);
        SettingsScreen s = (SettingsScreen) h.screen();
        assertTrue(Assets.musicSettings.isPlaying());

        h.tap(s.btnMusic.getX(), s.btnMusic.getY());
        assertFalse(Settings.music);
        assertFalse(Assets.musicSettings.isPlaying());
        assertEquals(1, clicks[0]);
        h.tap(s.btnSound.getX(), s.btnSound.getY());
        assertFalse(Settings.sound);
        h.tap(s.btnArrow.getX(), s.btnArrow.getY());
        // The count stays at 1: after the sound switch turns sound off, neither that tap nor the
        // back arrow plays a click.
        assertEquals(1, clicks[0]);

        // The arrow returns to the very same GameScreen instance, left paused, rather than
        // building a new one.
        assertSame(gs, h.screen());
        assertEquals(GameState.Pause, gs.state);
        // A tap anywhere resumes play, and with music off the theme must not start again.
        h.tap(600, 600);
        assertEquals(GameState.Running, gs.state);
        assertFalse(Assets.musicTheme.isPlaying());

        h.close();
        // A fresh harness reads the stored flags, so both must still be off.
        new GameHarness();
        assertFalse(Settings.music);
        assertFalse(Settings.sound);
        // Both flags are set back on so later tests in the same run start with music and sound
        // enabled.
        Settings.music = Settings.sound = true;
    }

    @Test
    public void everyScreenDrawsFromTheLoadedAtlases() {
        // A file that fails to load throws out of the loading frame, so reaching the menu means
        // every file loaded.
        GameHarness h = new GameHarness();
        drawsTextured(h, LoadingScreen.class);
        // Two more frames finish loading and bring up the menu.
        h.frames(2);
        drawsTextured(h, MenuScreen.class);
        // Each atlas must load at its full size: 4096 and 2048 pixels square for the game
        // textures, and 1024 for the loading texture.
        assertEquals(4096, Assets.texture.width);
        assertEquals(4096, Assets.texture.height);
        assertEquals(2048, Assets.texture2.width);
        assertEquals(2048, Assets.texture2.height);
        assertEquals(1024, AssetsLoading.textureLoading.width);
        assertEquals(1024, AssetsLoading.textureLoading.height);

        // This point is the menu's Play button, as in the start example.
        h.tap(600, 500);
        drawsTextured(h, GameScreen.class);
        h.tap(Dimensions.BTN_GEAR_POSITION.x, Dimensions.BTN_GEAR_POSITION.y);
        drawsTextured(h, SettingsScreen.class);
        SettingsScreen s = (SettingsScreen) h.screen();
        // The back arrow returns to the game, where the stars counter opens the sticker shop.
        h.tap(s.btnArrow.getX(), s.btnArrow.getY());
        h.tap(Dimensions.STARS_EARNED_POSITION.x, Dimensions.STARS_EARNED_POSITION.y);
        drawsTextured(h, StickerShopScreen.class);

        // The locked stickers lie below the start words: scroll them up, then tap one.
        h.drag(600, 300, 600, 1300);
        // Frames let the fling from the drag run out before the stickers' positions are read.
        h.frames(20);
        Unlockables.Unlockable locked = null;
        for (Unlockables.Unlockable u : Unlockables.unlockables)
            if (!u.isUnlocked() && u.getY() > 200 && u.getY() < 1500) locked = u;
        h.tap(locked.getX(), locked.getY());
        drawsTextured(h, UnlockWordScreen.class);
    }

    /**
     * The GL counters are reset before a single frame, so any textured draw counted came from the
     * screen under test; the failure message names that screen.
     */
    private static void drawsTextured(GameHarness h, Class<?> screen) {
        assertSame(screen, h.screen().getClass());
        h.gl.reset();
        h.frame();
        assertTrue(screen.getSimpleName(), h.gl.texturedDrawCalls > 0);
    }

    private static MissingLetterWorld missingLetterLevel(GameScreen gs) {
        // The random generator is called again until it happens to produce a Missing Letter world.
        while (!(gs.world instanceof MissingLetterWorld))
            gs.genRandomWorld();
        return (MissingLetterWorld) gs.world;
    }

    /**
     * Returns the first choice tile whose letter matches the missing letter (right true) or
     * differs from it (right false), or null if there is none.
     */
    private static Tile choice(MissingLetterWorld w, boolean right) {
        for (Tile t : w.choiceTiles)
            if (t.value.equals(w.missingLetter) == right) return t;
        return null;
    }

    /**
     * A Sound stub that only increments plays[0] on each play call, so a test can count how often
     * a game sound fires.
     */
    private static Sound counter(int[] plays) {
        return new Sound() {
            public void play(float volume) {
                plays[0]++;
            }

            public void dispose() {
            }
        };
    }

    /** The batcher's vertex array: per sprite four vertices of x, y, u, v. */
    private static float[] vertices(SpriteBatcher batcher) throws Exception {
        // The field is private, so reflection exposes it; the array returned is the one the
        // batcher keeps writing into.
        Field f = SpriteBatcher.class.getDeclaredField("verticesBuffer");
        f.setAccessible(true);
        return (float[]) f.get(batcher);
    }

    /**
     * Each sprite takes 16 floats: four vertices of x, y, u and v. Vertex 0's u and v sit at
     * offsets 2 and 3, and vertex 2's at 10 and 11. A region counts as drawn when vertex 0 holds
     * (u1, v2) and vertex 2 holds (u2, v1), compared exactly. For example, the third sprite starts
     * at i = 32, and the loop bound i + 15 < length skips a partial sprite at the end.
     */
    private static boolean drew(float[] v, TextureRegion r) {
        for (int i = 0; i + 15 < v.length; i += 16)
            if (v[i + 2] == r.u1 && v[i + 3] == r.v2 && v[i + 10] == r.u2 && v[i + 11] == r.v1) return true;
        return false;
    }
}
