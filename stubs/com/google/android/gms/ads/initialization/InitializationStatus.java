/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), used because that library is not
 * served here. It shows no real ad and makes no network request.
 */
package com.google.android.gms.ads.initialization;

/**
 * The outcome of MobileAds.initialize. The stand-in has no adapters to report on.
 */
public class InitializationStatus {

    public InitializationStatus() {
    }
}
