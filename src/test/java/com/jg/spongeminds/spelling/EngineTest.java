/*
 * Checks the engine parts that touches and drawing rest on. One test taps the gear through the GL
 * view and expects the settings screen. The other checks Camera2D's pixel-to-frustum mapping,
 * OverlapTester's inclusive edges and SpriteBatcher's count of sprites and draw calls, all against
 * the booted game's GLGraphics and the GL10 counter in the harness.
 */
package com.jg.spongeminds.spelling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jg.spongeminds.framework.gl.Camera2D;
import com.jg.spongeminds.framework.gl.SpriteBatcher;
import com.jg.spongeminds.framework.impl.GLGraphics;
import com.jg.spongeminds.framework.math.OverlapTester;
import com.jg.spongeminds.framework.math.Rectangle;
import com.jg.spongeminds.framework.math.Vector2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The engine: touches sent to the GL view reach the current screen in frustum units, and the
 * camera, hit test and batcher parts they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    @Test
    public void tapOnGearReachesGameScreen() {
        GameHarness h = GameHarness.toGame();
        GameScreen screen = h.gameScreen();
        // The harness takes frustum units, so the button's own coordinates can be passed to it
        // unchanged.
        h.tap(screen.btnGear.getX(), screen.btnGear.getY());
        assertTrue(h.screen() instanceof SettingsScreen);
    }

    @Test
    public void cameraHitTestAndBatcher() throws Exception {
        GameHarness h = GameHarness.toMenu();
        GLGraphics graphics = h.game.getGLGraphics();
        float w = graphics.getWidth(), ht = graphics.getHeight();

        // View pixels, y down, to frustum units, y up.
        Camera2D cam = new Camera2D(graphics, 1200, 1920);
        assertPoint(cam, 0, 0, 0, 1920);
        assertPoint(cam, w, ht, 1200, 0);
        assertPoint(cam, w / 4, ht / 4, 300, 1440);

        // The edge counts as inside.
        Rectangle r = new Rectangle(100, 200, 50, 40);
        assertTrue(OverlapTester.pointInRectangle(r, new Vector2(120, 220)));
        assertTrue(OverlapTester.pointInRectangle(r, 100, 200));
        assertTrue(OverlapTester.pointInRectangle(r, 150, 240));
        assertFalse(OverlapTester.pointInRectangle(r, 150.5f, 220));
        assertFalse(OverlapTester.pointInRectangle(r, 120, 199.5f));

        // Each batch counts its own sprites and draws them with one call; an empty one draws none.
        SpriteBatcher batcher = new SpriteBatcher(graphics, 3);
        // Zeroes the GL call count, so only the batcher's draws below are counted.
        h.gl.reset();
        for (int batch = 0; batch < 2; batch++) {
            batcher.beginBatch(Assets.texture);
            batcher.drawSprite(600, 960, 120, 120, Assets.btnGear);
            // The Vector2 overload with a negative width and the rotated overload must each add
            // one sprite, just as the plain call does.
            batcher.drawSprite(new Vector2(600, 960), -120, 120, Assets.btnGear);
            batcher.drawSprite(600, 960, 120, 120, 45, Assets.btnGear);
            assertEquals(3, numSprites(batcher));
            batcher.endBatch();
        }
        batcher.beginBatch(Assets.texture);
        batcher.endBatch();
        // Two full batches give two draw calls; the empty batch must add none.
        assertEquals(2, h.gl.drawCalls);
    }

    private static void assertPoint(Camera2D cam, float px, float py, float x, float y) {
        Vector2 p = new Vector2(px, py);
        cam.touchToWorld(p);
        assertEquals(x, p.x, 0.01f);
        assertEquals(y, p.y, 0.01f);
    }

    /**
     * numSprites is private, so it is read by reflection.
     */
    private static int numSprites(SpriteBatcher batcher) throws Exception {
        Field f = SpriteBatcher.class.getDeclaredField("numSprites");
        f.setAccessible(true);
        return f.getInt(batcher);
    }
}
