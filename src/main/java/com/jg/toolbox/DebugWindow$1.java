package com.jg.toolbox;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jg.spongeminds.spelling.UserAccess;

/**
 * This loops with sleeps, so it must run on a background thread. It refreshes the overlay until
 * RunConfig.SHOW_DEBUG_WINDOW is false, then removes the view.
 */
class DebugWindow$1
        implements Runnable {
    final Activity activity;

    final TextView debugWindow;

    final ViewGroup vg;

    DebugWindow$1(Activity activity, TextView textView, ViewGroup viewGroup) {
        this.activity = activity;
        this.debugWindow = textView;
        this.vg = viewGroup;
    }

    public void run() {
        while (RunConfig.SHOW_DEBUG_WINDOW) {
            try {
                // Views may only be touched on the UI thread, so the text is built and set inside
                // the posted runnable.
                this.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Reading isTimeForAd here has a side effect: if the checkpoint is still
                        // 0, showing the window starts the ad timer.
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
                        DebugWindow$1.this.debugWindow.setText(text);
                    }
                });
                // Refreshes happen every 500 ms. An interrupt only cuts the current sleep short,
                // and the loop continues while the flag stays true.
                Thread.sleep(500L);
            } catch (InterruptedException interruptedException) {
            }
        }
        // This is posted after the last update, so it runs after any update already queued on the
        // UI thread.
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                DebugWindow$1.this.vg.removeView(DebugWindow$1.this.debugWindow);
            }
        });
    }
}
