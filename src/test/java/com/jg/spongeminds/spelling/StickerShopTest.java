/*
 * Reaches the sticker shop from the game's stars counter and checks what it draws, how its
 * Scroller drags, flings and clamps, how it looks offline, and how the unlock screen spends stars.
 * LevelFlowTest.record puts a recording batcher in place of a screen's batcher, so the tests can
 * count each TextureRegion drawn in a frame. toShop, scroll, tapSticker and back hold the shared
 * gestures. DataUser.STARS_EARNED, Words' unlocked sets and InternetConnectionObserver.CONNECTED
 * are static, so tests set them up themselves, and restore() switches the connection back on after
 * each test.
 */
package com.jg.spongeminds.spelling;

import static com.jg.spongeminds.spelling.LevelFlowTest.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.jg.spongeminds.framework.Scroller;
import com.jg.spongeminds.framework.gl.TextureRegion;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.framework.math.Vector2;
import com.jg.spongeminds.spelling.data.DataUser;
import com.jg.toolbox.InternetConnectionObserver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * The sticker shop and the unlock screen, reached from the game's star button.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerShopTest {

    @After
    public void restore() {
        // offlineShopShowsConnectTileBeyondStartWords clears this static flag, so it is set back
        // after every test so that others see a connection.
        InternetConnectionObserver.CONNECTED = true;
    }

    @Test
    public void shopShowsStickersScrollsAndGoesBack() {
        GameHarness h = toShop();
        StickerShopScreen shop = (StickerShopScreen) h.screen();
        // The setter lets record replace the shop's batcher with one that lists every region
        // drawn.
        List<TextureRegion> drawn = record(h, b -> shop.batcher = b);
        h.frame();
        for (String w : Words.allWords)
            assertEquals(w, Words.startWords.contains(w) ? 2 : 1, Collections.frequency(drawn, Words.getTextureRegion(w)));
        // Every word outside the start set also gets exactly one unlock tile.
        assertEquals(Words.allWords.size() - Words.startWords.size(), Collections.frequency(drawn, Assets.texTileUnlock25));

        Scroller scroller = shop.scroller;
        // A 600-unit drag moves the offset by 600, within 5. Because the finger rests before
        // lifting, no upward auto-scroll starts.
        scroll(h, 500, 1100);
        assertEquals(600, scroller.getOffset(), 5);
        assertFalse(scroller.autoScrollingUp);
        // Dragging 800 back from an offset of 600 would give -200, but the offset clamps at 0.
        scroll(h, 1100, 300);
        assertEquals(0, scroller.getOffset(), 0);

        // Unlike scroll, h.drag releases without resting, so it counts as a flick and starts
        // auto-scrolling up; 12 frames let that fling carry further and stop.
        h.drag(600, 400, 600, 1400);
        float dragged = scroller.getOffset();
        assertTrue(scroller.autoScrollingUp);
        h.frames(12);
        assertTrue(scroller.getOffset() > dragged);
        assertFalse(scroller.autoScrollingUp);
        for (int i = 0; i < 20; i++)
            h.drag(600, 400, 600, 1400);
        h.frames(12);
        Unlockables.Unlockable last = Unlockables.unlockables.get(Unlockables.unlockables.size() - 1);
        float bottom = last.getY() - last.getHeight() / 2;
        // After twenty flicks up the scroller stops at the content's end: the last row's bottom
        // lies on screen, within one spacer of the edge.
        assertTrue("last row bottom " + bottom, bottom >= 0 && bottom < Unlockables.SPACER);
        for (int i = 0; i < 20; i++)
            h.drag(600, 1400, 600, 400);
        h.frames(12);
        // Twenty flicks down return it exactly to the top.
        assertEquals(0, scroller.getOffset(), 0);

        back(h);
        assertTrue(h.screen() instanceof GameScreen);
    }

    /**
     * A fling comes only from this gesture's points and a prompt release; the offset stops at the
     * content's end whatever the scroller's centre.
     */
    @Test
    public void scrollerFlingsFromThisGestureAndStopsAtTheEnd() throws InterruptedException {
        GameHarness h = toShop();
        Scroller scroller = ((StickerShopScreen) h.screen()).scroller;
        // Two flicks in one frame: a long one up, then a short one up from lower down.
        h.touch(MotionEvent.ACTION_DOWN, 600, 400);
        // The moves run 650, 900, 1150 and 1400: 250 units each toward the release point.
        for (int y = 650; y <= 1400; y += 250)
            h.touch(MotionEvent.ACTION_MOVE, 600, y);
        h.touch(MotionEvent.ACTION_UP, 600, 1400);
        h.touch(MotionEvent.ACTION_DOWN, 600, 500);
        h.touch(MotionEvent.ACTION_MOVE, 600, 520);
        h.touch(MotionEvent.ACTION_MOVE, 600, 540);
        h.touch(MotionEvent.ACTION_UP, 600, 540);
        h.frame();
        // The second, short flick alone decides the fling, and the check expects it to scroll up
        // and never down.
        assertTrue(scroller.autoScrollingUp);
        assertFalse(scroller.autoScrollingDown);

        // A quick drag held still for 150 ms before the release does not fling.
        h.touch(MotionEvent.ACTION_DOWN, 600, 1000);
        // The moves run 850, 700, 550 and 400, a fast downward drag, and a frame is drawn before
        // the pause.
        for (int y = 850; y >= 400; y -= 150)
            h.touch(MotionEvent.ACTION_MOVE, 600, y);
        h.frame();
        Thread.sleep(150);
        h.touch(MotionEvent.ACTION_UP, 600, 400);
        h.frame();
        // The 150 ms rest before release means the release starts no downward fling.
        assertFalse(scroller.autoScrollingDown);

        // A Scroller built directly, centred at (600, 500) instead of the shop's own.
        Scroller low = new Scroller(new Vector2(600, 500), GLGame.GAME_WIDTH, GLGame.GAME_HEIGHT, false);
        for (int i = 0; i < 10; i++) {
            low.onTouch(new Vector2(600, 0), MotionEvent.ACTION_DOWN);
            for (int y = 100; y <= 1400; y += 100)
                low.onTouch(new Vector2(600, y), MotionEvent.ACTION_MOVE);
            low.onTouch(new Vector2(600, 1400), MotionEvent.ACTION_UP);
            // Ten 1400-unit drags, each followed by a 0.1 s update, push far past the content, so
            // the offset must end exactly at content height minus screen height.
            low.update(0.1f);
        }
        assertEquals(Unlockables.getHeight() - GLGame.GAME_HEIGHT, low.getOffset(), 0.01f);
    }

    @Test
    public void offlineShopShowsConnectTileBeyondStartWords() {
        // This goes offline through LevelFlowTest's helper; restore() puts the connection flag
        // back afterwards.
        LevelFlowTest.offline();
        GameHarness h = toShop();
        List<TextureRegion> drawn = record(h, b -> ((StickerShopScreen) h.screen()).batcher = b);
        h.frame();
        // Offline, each sticker beyond the start words shows the connect tile, and start words
        // still appear twice.
        assertEquals(Words.allWords.size() - Words.startWords.size(), Collections.frequency(drawn, Assets.texTileConnectToInternet));
        for (String w : Words.startWords)
            assertEquals(w, 2, Collections.frequency(drawn, Words.getTextureRegion(w)));
    }

    @Test
    public void unlockSpendsTenStarsAndLastsAcrossRestart() {
        GameHarness h = toShop();
        // Stars are set after reaching the shop; at 10 stars per unlock, 12 leaves 2.
        DataUser.STARS_EARNED = 12;
        tapSticker(h, "book");
        UnlockWordScreen screen = (UnlockWordScreen) h.screen();
        assertFalse(screen.btnUnlock.disabled);
        h.tap(GLGame.GAME_WIDTH / 2, 300);
        // The stars are spent only after two taps at this point; the checks follow the second.
        h.tap(GLGame.GAME_WIDTH / 2, 300);
        assertEquals(2, DataUser.STARS_EARNED);
        assertTrue(Words.unlocked4.contains("book"));

        back(h);
        List<TextureRegion> drawn = record(h, b -> ((StickerShopScreen) h.screen()).batcher = b);
        h.frame();
        // Once unlocked, book is drawn twice, like a start word.
        assertEquals(2, Collections.frequency(drawn, Words.getTextureRegion("book")));

        h.close();
        // After a restart the unlocked set, the word's unlocked flag and the star count must all
        // come back from stored data.
        GameHarness.toMenu();
        assertTrue(Words.unlocked4.contains("book") && Words.wordMap.get("book").unlocked);
        assertEquals(2, DataUser.STARS_EARNED);
    }

    @Test
    public void tooFewStarsDisableUnlock() {
        GameHarness h = toShop();
        // Nine stars is one short of the 10 needed, so the button starts disabled.
        DataUser.STARS_EARNED = 9;
        tapSticker(h, "bear");
        UnlockWordScreen screen = (UnlockWordScreen) h.screen();
        assertTrue(screen.btnUnlock.disabled);
        List<TextureRegion> drawn = record(h, b -> screen.batcher = b);
        h.tap(GLGame.GAME_WIDTH / 2, 300);
        // Tapping the disabled button shows the not-enough-stars notice in place of the unlock
        // button, and spends nothing.
        assertTrue(drawn.contains(Assets.texNotEnoughStars));
        assertFalse(drawn.contains(Assets.btnUnlock));
        assertEquals(9, DataUser.STARS_EARNED);
        assertFalse(Words.wordMap.get("bear").unlocked);
    }

    static GameHarness toShop() {
        GameHarness h = GameHarness.toGame();
        h.tap(Dimensions.STARS_EARNED_POSITION.x, Dimensions.STARS_EARNED_POSITION.y);
        assertTrue(h.screen() instanceof StickerShopScreen);
        return h;
    }

    /** A drag held still at its end before the finger lifts, so it does not fling. */
    static void scroll(GameHarness h, float y0, float y1) {
        // Seven moves of which the fourth reaches y1 and the last three repeat it, so the finger
        // rests before lifting. For example, 500 to 1100 moves through 650, 800, 950 and then 1100
        // four times.
        h.touch(MotionEvent.ACTION_DOWN, 600, y0);
        for (int i = 1; i <= 7; i++)
            h.touch(MotionEvent.ACTION_MOVE, 600, y0 + (y1 - y0) * Math.min(i, 4) / 4);
        h.touch(MotionEvent.ACTION_UP, 600, y1);
        h.frame();
    }

    /** Scrolls the sticker into view and taps it. */
    static void tapSticker(GameHarness h, String word) {
        Unlockables.Unlockable sticker = null;
        for (Unlockables.Unlockable u : Unlockables.unlockables)
            if (u.word.equals(word)) sticker = u;
        // Each 400-unit scroll lifts the stickers until this one sits at y 400 or above, where the
        // tap reaches it.
        while (sticker.getY() < 400)
            scroll(h, 400, 800);
        h.tap(sticker.getX(), sticker.getY());
    }

    static void back(GameHarness h) {
        // The back button sits 110 units from the left, halfway down the header at the top of the
        // screen.
        h.tap(110, GLGame.GAME_HEIGHT - GameScreen.HEADER_HEIGHT / 2);
    }
}
