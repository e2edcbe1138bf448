package com.jg.toolbox;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.spelling.UserAccess;

/**
 * This does the same as DebugWindow$1, for a GLGame. It must also run off the UI thread because it
 * sleeps between refreshes.
 */
class DebugWindow$2
        implements Runnable {
    final GLGame glGame;

    final TextView debugWindow;

    final ViewGroup vg;

    DebugWindow$2(GLGame gLGame, TextView textView, ViewGroup viewGroup) {
        this.glGame = gLGame;
        this.debugWindow = textView;
        this.vg = viewGroup;
    }

    public void run() {
        while (RunConfig.SHOW_DEBUG_WINDOW) {
            try {
                // The glView sizes are read inside the posted runnable, so they come from the UI
                // thread.
                this.glGame.runOnUiThread(new Runnable() {
                    public void run() {
                        // Calling isTimeForAd starts the ad timer if it is still 0.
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
                                + "\nGLView w= " + DebugWindow$2.this.glGame.glView.getWidth() + " h=" + DebugWindow$2.this.glGame.glView.getHeight();
                        DebugWindow$2.this.debugWindow.setText(text);
                    }
                });
                // A refresh runs every 500 ms. Interrupts are ignored, and only the flag ends the
                // loop.
                Thread.sleep(500L);
            } catch (InterruptedException interruptedException) {
            }
        }
        // Queued after the final update, so the removal comes last.
        this.glGame.runOnUiThread(new Runnable() {
            public void run() {
                DebugWindow$2.this.vg.removeView(DebugWindow$2.this.debugWindow);
            }
        });
    }
}
