/*
 * Process-wide singleton that wraps one AdMob interstitial behind the AdInterstitial interface.
 * initAdInterstitial has to run before showAdInterstitial or requestAd, because those two use the
 * instance without a null check; only isLoaded tolerates the uninitialized state.
 */
package com.jg.toolbox;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * public class AdInterstitialGlobal
 *      Provides static access to ad creation
 *      Demonstrates how to integrate interstitial ads
 */
public class AdInterstitialGlobal {

    private AdInterstitial adInterstitial;

    final static String TAG = "AdInterstitialGlobal";

    /**
     * Holder-class idiom: the instance is created on the first getInstance call, under the JVM's
     * class-initialization locking.
     */
    public static AdInterstitialGlobal getInstance() {
        // Singleton
        return SingletonHolder.INSTANCE;
    }
    private static final class SingletonHolder {
        private static final AdInterstitialGlobal INSTANCE = new AdInterstitialGlobal();
    }

    public void initAdInterstitial(Context ctx) {
        // Repeat calls keep the first instance, so the first Context passed is the one used for
        // loading.
        if( adInterstitial != null ) {
            return;
        }
        adInterstitial = new AdInterstitialAdMob(ctx);
    }


    public void showAdInterstitial(Activity activity) {
        Logg.ads(TAG, "showAdInterstitial");
        adInterstitial.showAdInterstitial(activity);
    }

    public void requestAd()
    {
        // Skips the call when an ad is already held; AdInterstitialAdMob.requestAd would also exit
        // in that case.
        if(isLoaded()) return;

        adInterstitial.requestAd();
    }

    public boolean isLoaded()
    {
        if(adInterstitial == null ) {
            return false;
        }

        return adInterstitial.isLoaded();
    }

    public void resume(Activity activity)
    {

    }

    public void setCallback(FullScreenContentCallback fullScreenContentCallback)
    {

    }
}
