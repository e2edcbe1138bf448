/*
 * Each start entry lays a half-see-through panel over the activity's content view and fills it
 * with a snapshot of build flags, ad and billing state and connectivity, plus view and game sizes
 * for a GLGame. It adds the view on the caller's thread, looks up the content group so the view
 * can be removed later, and passes both to a loop started on its own thread. The loop thread only
 * sets the pace: the text is built and set inside runOnUiThread, because views may only be touched
 * on the UI thread. The static flags it reads are shared with the rest of the app and are read
 * again on every pass.
 */
package com.jg.toolbox;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.spelling.UserAccess;

/**
 * Developer overlay: a TextView laid over the activity's content and refreshed every 500 ms by
 * ActivityLoop (an Activity) or GLGameLoop (a GLGame) on a background thread, until
 * RunConfig.SHOW_DEBUG_WINDOW is cleared; the loop then removes the view.
 */
public class DebugWindow {

    /**
     * Shows the overlay over a plain activity. Call on the UI thread.
     */
    public static void start(Activity activity) {
        // The view is attached here, on the caller's thread, because addContentView changes the
        // view tree; after this the loop only changes its text.
        TextView debugWindow = addDebugWindow(activity);
        // android.R.id.content is the parent that addContentView attaches to, so the loop later
        // removes the view from this same group.
        ViewGroup vg = activity.findViewById(android.R.id.content);
        startLoop(new ActivityLoop(activity, debugWindow, vg));
    }

    /**
     * Shows the overlay over the game, with the GL sizes. Call on the UI thread, after the game
     * has set its content view.
     */
    public static void start(GLGame glGame) {
        TextView debugWindow = addDebugWindow(glGame);
        ViewGroup vg = glGame.findViewById(android.R.id.content);
        startLoop(new GLGameLoop(glGame, debugWindow, vg));
    }

    static TextView addDebugWindow(Activity activity) {
        TextView debugWindow = new TextView(activity);
        debugWindow.setTextColor(Color.WHITE);
        // In ARGB this is black with alpha 0x80, roughly half opaque, so the screen stays visible
        // under the white text.
        debugWindow.setBackgroundColor(0x80000000);
        // WRAP_CONTENT sizes the panel to its text instead of the whole screen.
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

    /**
     * Holds the activity used to post UI work, the text view it refreshes, and the content group
     * it removes that view from once the loop ends.
     */
    static class ActivityLoop implements Runnable {
        final Activity activity;

        final TextView debugWindow;

        final ViewGroup vg;

        ActivityLoop(Activity activity, TextView debugWindow, ViewGroup vg) {
            this.activity = activity;
            this.debugWindow = debugWindow;
            this.vg = vg;
        }

        public void run() {
            // The flag is checked once per pass, so after it is cleared one more refresh may still
            // be posted, and the loop ends within about 500 ms.
            while (RunConfig.SHOW_DEBUG_WINDOW) {
                try {
                    // Each pass posts a new Runnable, which builds the text from the values
                    // current when it runs, not when it was posted.
                    this.activity.runOnUiThread(new Runnable() {
                        public void run() {
                            // DENOMINATOR, HAS_VALID_SKU, BILLING_CONNECTED and
                            // INTERSTITIAL_LOADED appear only in this text; GLGameLoop shows the
                            // sizes in their place.
                            String text = "DEVELOPER_MODE = " + BuildSettings.DEVELOPER_MODE
                                    + "\nUSER_ACCESS = " + UserAccess.get().name()
                                    + "\nCONNECTED = " + InternetConnectionObserver.CONNECTED
                                    + "\nBILLING_ENABLED = " + BuildSettings.BILLING_ENABLED
                                    + "\nACKNOWLEDGE_PURCHASES_INAPP = " + BuildSettings.ACKNOWLEDGE_PURCHASES_INAPP
                                    + "\nACKNOWLEDGE_PURCHASES_SUBS = " + BuildSettings.ACKNOWLEDGE_PURCHASES_SUBS
                                    + "\nADS_ENABLED = " + BuildSettings.ADS_ENABLED
                                    + "\nMOBILE_ADS_INITIALIZED = " + RunConfig.MOBILE_ADS_INITIALIZED
                                    + "\nCHARTBOOST_INITIALIZED = " + RunConfig.CHARTBOOST_INITIALIZED
                                    + "\nTEST_ADS_ENABLED = " + BuildSettings.TEST_ADS_ENABLED
                                    + "\nTEST_ADS_DEVICES = " + BuildSettings.TEST_ADS_DEVICES_ENABLED
                                    + "\nisTimeForAd = " + AdTool.isTimeForAd()
                                    + "\nDENOMINATOR = " + RunConfig.DENOMINATOR
                                    + "\nHAS_VALID_SKU = " + RunConfig.BILLING_HAS_VALID_SKU
                                    + "\nBILLING_CONNECTED = " + RunConfig.BILLING_CONNECTED
                                    + "\nINTERSTITIAL_LOADED = " + AdInterstitialGlobal.getInstance().isLoaded();
                            debugWindow.setText(text);
                        }
                    });
                    // An interrupt only cuts this wait short, since the catch ignores it; clearing
                    // the flag is the only way to stop the loop.
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                }
            }
            // The removal is posted to the same UI queue as the refreshes, so it runs after any
            // refresh already queued and the panel does not come back.
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    vg.removeView(debugWindow);
                }
            });
        }
    }

    /**
     * This does the same as ActivityLoop, for a GLGame. It must also run off the UI thread
     * because it sleeps between refreshes.
     */
    static class GLGameLoop implements Runnable {
        final GLGame glGame;

        final TextView debugWindow;

        final ViewGroup vg;

        GLGameLoop(GLGame glGame, TextView debugWindow, ViewGroup vg) {
            this.glGame = glGame;
            this.debugWindow = debugWindow;
            this.vg = vg;
        }

        public void run() {
            while (RunConfig.SHOW_DEBUG_WINDOW) {
                try {
                    this.glGame.runOnUiThread(new Runnable() {
                        public void run() {
                            // GAME_RES is GLGame's fixed game size, and GLView is the view's
                            // current size in pixels, read on the UI thread, so the two can be
                            // compared side by side.
                            String text = "DEVELOPER_MODE = " + BuildSettings.DEVELOPER_MODE
                                    + "\nUSER_ACCESS = " + UserAccess.get().name()
                                    + "\nCONNECTED = " + InternetConnectionObserver.CONNECTED
                                    + "\nBILLING_ENABLED = " + BuildSettings.BILLING_ENABLED
                                    + "\nACKNOWLEDGE_PURCHASES_INAPP = " + BuildSettings.ACKNOWLEDGE_PURCHASES_INAPP
                                    + "\nACKNOWLEDGE_PURCHASES_SUBS = " + BuildSettings.ACKNOWLEDGE_PURCHASES_SUBS
                                    + "\nADS_ENABLED = " + BuildSettings.ADS_ENABLED
                                    + "\nMOBILE_ADS_INITIALIZED = " + RunConfig.MOBILE_ADS_INITIALIZED
                                    + "\nCHARTBOOST_INITIALIZED = " + RunConfig.CHARTBOOST_INITIALIZED
                                    + "\nTEST_ADS_ENABLED = " + BuildSettings.TEST_ADS_ENABLED
                                    + "\nTEST_ADS_DEVICES = " + BuildSettings.TEST_ADS_DEVICES_ENABLED
                                    + "\nisTimeForAd = " + AdTool.isTimeForAd()
                                    + "\nGAME_RES w=" + GLGame.GAME_WIDTH + " h=" + GLGame.GAME_HEIGHT
                                    + "\nGLView w= " + glGame.glView.getWidth() + " h=" + glGame.glView.getHeight();
                            debugWindow.setText(text);
                        }
                    });
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                }
            }
            this.glGame.runOnUiThread(new Runnable() {
                public void run() {
                    vg.removeView(debugWindow);
                }
            });
        }
    }
}
