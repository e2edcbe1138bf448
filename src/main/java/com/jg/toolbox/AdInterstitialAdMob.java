/*
 * Holds one AdMob interstitial at a time and shows it when the shared ad timer allows. The
 * constructor installs a full-screen callback and starts the first load. requestAd gates each load
 * on SDK initialization, connectivity, the shared AdTool.REQUEST_TOKENS budget and an in-flight
 * flag, and the load callback either stores the ad or schedules a retry. showAdInterstitial
 * discards ads older than an hour, then shows one only when AdTool.isTimeForAd agrees. Closing the
 * ad clears it, refills the token budget, restarts the timer and loads the next one.
 */
package com.jg.toolbox;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * public class AdInterstitialAdMob
 *      Demonstrates how to integrate interstitial ads
 */
public class AdInterstitialAdMob implements AdInterstitial
{
    /**
     * Set to true if this class is currently downloading an ad
     */
    public boolean isRequesting = false;
    /**
     * Combined with isRequesting provides a guard against request "collisions"
     */
    long requestCheckpoint = 0;
    /**
     * Wall-clock time of the last successful load; showAdInterstitial treats the ad as stale once
     * more than 3600000 ms (one hour) have passed since then.
     */
    long LOAD_TIMESTAMP = 0;
    Context mCtx;

    private AdListener mAdListener;
    private InterstitialAd mInterstitialAd = null;
    private String mInterstitialAdUnitId;
    private FullScreenContentCallback mFullScreenContentCallback;

    public final static String TAG = "AdInterstitialAdMob";

    /** Creates a new instance of Interstitial ad. */
    public AdInterstitialAdMob(Context ctx) {
        // Uses the interstitial unit id from IdVault and the default callback.
        this(ctx, IdVault.getAdMobIdInterstitial());
    }

    /** Creates a new instance of Interstitial ad. */
    public AdInterstitialAdMob(Context ctx, String unitId) {
        this(ctx, unitId, null);
    }

    /** Creates a new instance of Interstitial ad. */
    public AdInterstitialAdMob(Context ctx, String unitId, FullScreenContentCallback fullScreenContentCallback) {
        Logg.ads(TAG, "Constructor: AdInterstitialAdMob");
        mCtx = ctx;
        mInterstitialAdUnitId = unitId;

        // A caller-supplied callback replaces the default one entirely, so the close handling in
        // onAdClosed then runs only if that callback invokes it.
        if (fullScreenContentCallback != null)
        {
            mFullScreenContentCallback = fullScreenContentCallback;
        } else
        {
            mFullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);

                    Logg.ads(TAG+AdTool.ADMOB_TAG, "onAdFailedToShowFullScreenContent");
                    Logg.toastLog(mCtx, TAG+AdTool.ADMOB_TAG, adError.getMessage());

                    // Drops the ad that failed to show, so requestAd loads a fresh one instead of
                    // exiting on the already-loaded check.
                    mInterstitialAd = null;
                    requestAd();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    Logg.ads(TAG+AdTool.ADMOB_TAG, "onAdShowedFullScreenContent");
                    // Restarts the shared ad timer at display time, so the minimum interval in
                    // AdTool.isTimeForAd counts from when this ad appeared.
                    AdTool.setCheckpoint();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    Logg.ads(TAG+AdTool.ADMOB_TAG, "onAdDismissedFullScreenContent");
                    onAdClosed();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Logg.ads(TAG+AdTool.ADMOB_TAG, "onAdImpression");
                }
            };
        }
        // Starts the first load right away; if MobileAds is not yet initialized or the device is
        // offline, this returns without loading, and a later requestAd call has to start it.
        requestAd();
    }

    @Override
    public void resume(Activity activity) {
        Logg.ads(TAG, "resume");
    }

    public void destroy() {
        Logg.ads(TAG, "destroy");
        mInterstitialAd = null;
        mCtx = null;
    }

    /**
     * True once more than 2000 ms have passed since the last load started; for example, a load
     * begun at t=0 blocks new requests until t=2001, after which requestAd clears isRequesting and
     * starts another.
     */
    boolean isRequestTimedOut()
    {
        long now = System.currentTimeMillis();
        long elapsed = now - requestCheckpoint;
        if(elapsed > 2000) return true;
        return false;
    }

    @Override
    public void requestAd()
    {
        // The gates run in order: SDK ready, connected, tokens left, no recent request in flight;
        // any failing gate returns without loading.
        if(!RunConfig.MOBILE_ADS_INITIALIZED)
        {
            Logg.ads(TAG, "requestAd(): MobileAds.initialize has not completed...exiting");
            return;
        }

        if(!InternetConnectionObserver.CONNECTED)
        {
            Logg.ads(TAG, "requestAd(): No internet connection. Canceling adRequest.");
            return;
        }

        // REQUEST_TOKENS is a static count, refilled to 3 only by a successful load or a closed
        // ad; for example, three failed loads take it 3→2→1→0, and after that retries stop here
        // until something refills it.
        if(AdTool.REQUEST_TOKENS < 1)
        {
            Logg.ads(TAG, "requestAd(): NO MORE REQUEST TOKENS");
            isRequesting = false;
            return;
        }

        if(isRequesting)
        {
            if (!isRequestTimedOut())
            {
                Logg.ads(TAG, "requestAd(): Request already in progress...exiting");
                return;
            } else
            {
                isRequesting = false;
                Logg.ads(TAG, "requestAd(): Request timed out.");
            }
        }

        AdRequest.Builder builder = new AdRequest.Builder();
        // Loads only when no ad is held, so a request never replaces an ad that is already loaded.
        if (mInterstitialAd == null)
        {
            Logg.ads(TAG, "requestAd(): mInterstitialAd is null...calling Interstitial.load() for adUnitId="+ mInterstitialAdUnitId);
            isRequesting = true;
            requestCheckpoint = System.currentTimeMillis();

            // A token is spent before the asynchronous load starts, whether the load later
            // succeeds or fails.
            AdTool.REQUEST_TOKENS--;
            InterstitialAd.load(mCtx, mInterstitialAdUnitId, builder.build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    Logg.ads(TAG, "onAdLoaded");
                    // A success refills the token budget, so later failures get a fresh set of
                    // retries.
                    AdTool.REQUEST_TOKENS = 3;
                    isRequesting = false;
                    LOAD_TIMESTAMP = System.currentTimeMillis();
                    mInterstitialAd = interstitialAd;
                    // The callback is attached to each loaded ad, because every InterstitialAd
                    // object carries its own full-screen callback.
                    mInterstitialAd.setFullScreenContentCallback(mFullScreenContentCallback);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    isRequesting = false;
                    Logg.ads(TAG, "onAdFailedToLoad: error="+loadAdError.getMessage());

                    // The in-flight flag is cleared first, so the delayed retry is not blocked by
                    // it.
                    delayedRequestAd(); // Retry after a delay
                }
            });
            Logg.ads(TAG, "requestAd(): Requesting interstitial ad");
        } else
        {
            Logg.ads(TAG, "requestAd(): We already have an interstitial loaded...exiting");
        }
    }

    void delayedRequestAd()
    {
        Logg.ads(TAG, "delayedRequestAd()");
        // Runs the retry on the main looper 10000 ms later; because each failure spends one token,
        // the chain of retries is bounded.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            requestAd();
        }, 10000);
    }

    @Override
    public void showAdInterstitial(Activity activity)
    {
        // With no ad held, this starts a load instead of showing; the caller gets no result and
        // must call again later.
        if(mInterstitialAd == null)
        {
            Logg.ads(TAG, "showAdInterstitial(): mInterstitial is null");
            requestAd();
            return;
        } else
        {
            // Check to ensure valid ad
            long now = System.currentTimeMillis();
            // For example, an ad loaded at t=0 is still shown at t=3600000 but is discarded and
            // reloaded at t=3600001.
            if(now - LOAD_TIMESTAMP > 3600000) // 1 hour
            {
                mInterstitialAd = null;
                requestAd();
                return;
            }
        }

        Logg.ads(TAG, "showAdInterstitial(): mInterstitial is loaded");
        // Even a loaded, fresh ad is held back until the shared timer allows it; it then stays
        // loaded for a later call.
        if(AdTool.isTimeForAd())
        {
            Logg.ads(TAG, "showAdInterstitial(): isTimeForAd = true");
            Logg.ads(TAG, "showAdInterstitial(): showing ad with adUnitId="+mInterstitialAd.getAdUnitId());
            mInterstitialAd.show(activity);
        } else
        {
            Logg.ads(TAG, "showAdInterstitial(): isTimeForAd = false");
        }
    }

    @Override
    public boolean isLoaded() {
        if(mInterstitialAd == null) return false;
        return true;
    }

    /**
     * Clears the in-flight flag, refills the tokens and drops the shown ad before calling
     * requestAd, because each of these would otherwise make requestAd exit without loading; the
     * timer restarts so the next ad waits a full interval.
     */
    public void onAdClosed()
    {
        Logg.ads(TAG, "closing ad");
        isRequesting = false;
        AdTool.REQUEST_TOKENS = 3;
        mInterstitialAd = null;
        AdTool.setCheckpoint();
        requestAd();
    }

}
