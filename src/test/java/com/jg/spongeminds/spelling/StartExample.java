package com.jg.spongeminds.spelling;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: boots the game on a phone-shaped display, taps Play and prints the screen
 * shown after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        GameHarness h = new GameHarness();
        print("start", h);
        h.frame();
        print("first frame", h);
        h.frames(2);
        print("loaded", h);
        assertTrue(h.screen() instanceof MenuScreen);
        h.tap(600, 500);
        print("Play", h);
        assertTrue(h.screen() instanceof GameScreen);
    }

    static void print(String step, GameHarness h) {
        String shown = h.screen().getClass().getSimpleName();
        if (h.screen() instanceof GameScreen)
            shown += " with " + h.gameScreen().world.getClass().getSimpleName();
        System.out.println(step + ": " + shown + ", " + h.gl.texturedDrawCalls + " textured draws");
    }
}
