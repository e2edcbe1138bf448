/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), used because that library is not
 * served here. It shows no real ad and makes no network request.
 */
package com.google.android.gms.ads;

/**
 * Events of a full-screen ad; every method is empty, to be overridden.
 */
public abstract class FullScreenContentCallback {

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
