/*
 * Static gatekeeping for ads. A shared timestamp checkpoint spaces ads apart, a request token
 * count limits load attempts, and a user-access check decides whether ads appear at all.
 * showInterstitial applies the access, timer and loaded checks in that order, then hands off to
 * the AdInterstitialGlobal singleton on the UI thread.
 */
package com.jg.toolbox;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.jg.spongeminds.spelling.UserAccess;

/**
 * public class AdTool
 *      Demonstrates how to integrate toast ad
 */
public class AdTool
{
    public static final String TAG = "AdTool";

    /**
     * Millisecond timestamp of the last timer reset; 0 means the timer has never been set.
     */
    public static long checkpoint;

    /**
     * Load attempts left; AdInterstitialAdMob.requestAd spends them, and a successful load or a
     * closed ad refills the count to 3.
     */
    public static int REQUEST_TOKENS = 3;

    public static final String ADMOB_TAG = ".Ads.AdMob";
    public static final String CHARTBOOST_TAG = ".Ads.Chartboost";
    public static final String ADCOLONY_TAG = ".Ads.AdColony";

    // Ad control
    public static boolean isTimeForAd() 
    {
        // The first query only starts the timer and returns false, so no ad shows until a full
        // interval has passed.
        if ( checkpoint == 0L )
        {
            setCheckpoint();
            return false;
        }
        
        long timeSinceCheckpoint = System.currentTimeMillis() - checkpoint;

        if (BuildSettings.DEVELOPER_MODE) {

            if (timeSinceCheckpoint > BuildSettings.DEVELOPER_AD_TIMER_THRESHOLD) {
                return true;
            }
        } else {
            // Example in release: with AD_TIMER_THRESHOLD of 180000 ms, a checkpoint set at t=0
            // makes this true from t=180001; developer mode uses 20000 ms instead.
            if (timeSinceCheckpoint > BuildSettings.AD_TIMER_THRESHOLD) {
                return true;
            }
        }
        
        return false;
    }
        
    // Resets the ad ready checkpoint
    public static void setCheckpoint() 
    {
        Logg.ads(TAG, "resetting checkpoint");
        checkpoint = System.currentTimeMillis();
    }
    
    /////////////////////////////////////////////////////////
    // Called to show interstitial ad
    public static void showInterstitial(final Activity activity) 
    {
        if (!getAdsGatekeeperPermission("AdToolshowInterstitial")) {
            return;
        }
        
        if (!isTimeForAd()) {
            Logg.ads(TAG, "showInterstitial(): Not time for ad");
            return;
        }

        if(!AdInterstitialGlobal.getInstance().isLoaded()) {
            Logg.ads(TAG, "showInterstitial(): Interstitial is not loaded or is null");
            return;
        }
        
        // Runs when interstitial rightfully needs to show
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdInterstitialGlobal.getInstance().showAdInterstitial( activity);
                return;
            }
        });
    }

    /** 
     * @return a boolean indicating whether to show ads
     */
    public static boolean getAdsGatekeeperPermission( String callerTag ) 
    {
        // Ads are permitted only when the access state equals UserAccess.CONNECTED; any other
        // state denies them.
        if (!UserAccess.get().equals(UserAccess.CONNECTED)) {
            Logg.ads(TAG, callerTag + ".AdsGatekeeper(): Access denied. User is not a RUBY member");
            return false;
        } else {
            Logg.ads(TAG, callerTag + ".AdsGatekeeper(): Access granted.");
            return true;
        }
    }
    
    public static void showToastAd( Context ctx ) 
    {
        Toast.makeText( ctx, "Toast Ad", Toast.LENGTH_SHORT).show();
        // Restarts the timer, so a toast counts as a shown ad for spacing purposes.
        setCheckpoint();
    }
}
