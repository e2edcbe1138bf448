/*
 * Contract for an interstitial source: load it, show it on an Activity, and report whether it is
 * ready.
 */
package com.jg.toolbox;

import android.app.Activity;

public interface AdInterstitial
{
    void requestAd();
    void resume(Activity activity);
    void showAdInterstitial(Activity activity);
    boolean isLoaded();
}
