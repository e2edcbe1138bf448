/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), used because that library is not
 * served here. It shows no real ad and makes no network request.
 */
package com.google.android.gms.ads;

/**
 * A request for an ad. The stand-in's request carries nothing.
 */
public class AdRequest {

    AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
