/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), used because that library is not
 * served here. It shows no real ad and makes no network request.
 */
package com.google.android.gms.ads;

/**
 * An error reported by the ads stand-in.
 */
public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
