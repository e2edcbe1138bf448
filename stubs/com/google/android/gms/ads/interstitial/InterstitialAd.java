/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), used because that library is not
 * served here. It shows no real ad and makes no network request.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * A full-screen ad for one ad unit. load answers at once, on the caller's thread: an ad for the
 * unit id asked for, or a LoadAdError when no unit id is given. show plays the full-screen events
 * (shown, impression, dismissed, in that order) without drawing anything; an ad shows once, and a
 * second show fails. Loads and shows are written to the log under the tag "Ads".
 */
public class InterstitialAd {

    static final String TAG = "Ads";

    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown = false;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            Log.i(TAG, "Interstitial load failed: no ad unit id");
            loadCallback.onAdFailedToLoad(new LoadAdError("Invalid request: no ad unit id"));
            return;
        }
        Log.i(TAG, "Interstitial loaded for ad unit " + adUnitId);
        loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (shown) {
            Log.i(TAG, "Interstitial for ad unit " + adUnitId + " was already shown");
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError("The ad has already been shown"));
            }
            return;
        }
        shown = true;
        Log.i(TAG, "Interstitial shown for ad unit " + adUnitId);
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
