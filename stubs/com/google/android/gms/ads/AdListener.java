/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), used because that library is not
 * served here. It shows no real ad and makes no network request.
 */
package com.google.android.gms.ads;

/**
 * Ad events; every method is empty, to be overridden.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
