/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), used because that library is not
 * served here. It shows no real ad and makes no network request.
 */
package com.google.android.gms.ads;

/**
 * The error an ad load reports.
 */
public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
