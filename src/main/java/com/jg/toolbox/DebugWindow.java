package com.jg.toolbox;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jg.spongeminds.framework.impl.GLGame;

/**
 * Developer overlay: a TextView laid over the activity's content and refreshed every 500 ms by
 * DebugWindow$1 (an Activity) or DebugWindow$2 (a GLGame) on a background thread, until
 * RunConfig.SHOW_DEBUG_WINDOW is cleared; the loop then removes the view.
 *
 * This class must hold no anonymous classes: javac would name them DebugWindow$1 and
 * DebugWindow$2, the names of the loops.
 */
public class DebugWindow {

    /**
     * Shows the overlay over a plain activity. Call on the UI thread.
     */
    public static void start(Activity activity) {
        TextView debugWindow = addDebugWindow(activity);
        ViewGroup vg = (ViewGroup) activity.findViewById(android.R.id.content);
        startLoop(new DebugWindow$1(activity, debugWindow, vg));
    }

    /**
     * Shows the overlay over the game, with the GL sizes. Call on the UI thread, after the game
     * has set its content view.
     */
    public static void start(GLGame glGame) {
        TextView debugWindow = addDebugWindow(glGame);
        ViewGroup vg = (ViewGroup) glGame.findViewById(android.R.id.content);
        startLoop(new DebugWindow$2(glGame, debugWindow, vg));
    }

    static TextView addDebugWindow(Activity activity) {
        TextView debugWindow = new TextView(activity);
        debugWindow.setTextColor(Color.WHITE);
        debugWindow.setBackgroundColor(0x80000000);
        activity.addContentView(debugWindow, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return debugWindow;
    }

    /**
     * The loop sleeps between refreshes, so it runs on its own thread. A daemon thread, so the
     * overlay never keeps the process alive.
     */
    static void startLoop(Runnable loop) {
        Thread thread = new Thread(loop, "DebugWindow");
        thread.setDaemon(true);
        thread.start();
    }
}
