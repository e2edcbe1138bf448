package com.jg.toolbox;

/**
 * Ad unit ids. No real id is kept here: the interstitial id is a placeholder that names no account.
 */
public class IdVault {

    public static String getAdMobIdInterstitial() {
        return "placeholder-interstitial-unit";
    }
}
