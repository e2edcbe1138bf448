/*
 * Boots the game's activity and checks two toolbox pieces it starts. The first is
 * InternetConnectionObserver.CONNECTED, which follows the active network after each connectivity
 * broadcast. The second is the developer overlay, shown in the content view while
 * RunConfig.SHOW_DEBUG_WINDOW is set and removed once it is cleared. setNetwork fakes a network
 * change through Robolectric's shadows and delivers it on the main looper. idleUntil keeps running
 * that looper until a condition holds or 5 s pass. The debug test resets its static flag and
 * AdTool.checkpoint in a finally block.
 */
package com.jg.spongeminds.spelling;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jg.toolbox.AdTool;
import com.jg.toolbox.InternetConnectionObserver;
import com.jg.toolbox.RunConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

/**
 * The toolbox as the game's activity starts it: the connection observer and the developer overlay.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {

    @Test
    public void connectedFollowsActiveNetwork() {
        new GameHarness();
        assertTrue(InternetConnectionObserver.CONNECTED);
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The info the harness started with is kept so the network can be restored between steps
        // and at the end.
        NetworkInfo online = cm.getActiveNetworkInfo();

        // With no active network at all, the flag must drop.
        setNetwork(app, cm, null);
        assertFalse(InternetConnectionObserver.CONNECTED);
        setNetwork(app, cm, online);
        assertTrue(InternetConnectionObserver.CONNECTED);
        // An info object that is present but reports DISCONNECTED must also count as offline, not
        // just a null one.
        setNetwork(app, cm, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(InternetConnectionObserver.CONNECTED);
        setNetwork(app, cm, online);
    }

    @Test
    public void debugWindowShownWhileFlagSet() {
        // The checkpoint value is saved so the finally block can put it back after the overlay
        // boot.
        long checkpoint = AdTool.checkpoint;
        RunConfig.SHOW_DEBUG_WINDOW = true;
        try {
            GameHarness h = new GameHarness();
            ViewGroup content = h.game.findViewById(android.R.id.content);
            // Child 0 is the GL view and child 1 the overlay text view.
            assertEquals(2, content.getChildCount());
            TextView overlay = (TextView) content.getChildAt(1);
            // The loop refreshes from its own thread every 500 ms; a refresh made before the
            // layout shows the view's size as 0.
            String size = "GLView w= " + h.game.glView.getWidth() + " h=" + h.game.glView.getHeight();
            idleUntil(() -> overlay.getText().toString().endsWith(size));
            assertTrue(overlay.getText().toString().startsWith("DEVELOPER_MODE = "));

            RunConfig.SHOW_DEBUG_WINDOW = false;
            // The loop sees the flag after its 500 ms pause, then posts the removal.
            idleUntil(() -> content.getChildCount() == 1);
            // Once the overlay is removed, the GL view is left as the only child.
            assertEquals(h.game.glView, content.getChildAt(0));
        } finally {
            RunConfig.SHOW_DEBUG_WINDOW = false;
            AdTool.checkpoint = checkpoint;
        }
    }

    private static void setNetwork(Context app, ConnectivityManager cm, NetworkInfo info) {
        // The broadcast is what the observer reacts to; idling the main looper delivers it before
        // the caller checks the flag.
        shadowOf(cm).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most 5 s. */
    private static void idleUntil(BooleanSupplier condition) {
        // The deadline is 5 s expressed in nanoseconds.
        long deadline = System.nanoTime() + 5_000_000_000L;
        do {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            // Yielding gives the overlay's own thread a chance to run between looper passes.
            Thread.yield();
        } while (System.nanoTime() < deadline);
        // After the deadline the condition is checked once more and the test fails with this
        // message.
        assertTrue("not reached in 5 s", condition.getAsBoolean());
    }
}
