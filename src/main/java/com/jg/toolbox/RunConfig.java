package com.jg.toolbox;

import android.content.SharedPreferences;

/**
 * Run-time state shared by the game, the ads and the billing code. Unlike BuildSettings these
 * are set while the app runs.
 */
public class RunConfig {

    /**
     * The game's SharedPreferences. The game's activity sets it before any Data*.load().
     */
    public static SharedPreferences SHARED_PREF;

    /**
     * Language choice, copied from DataUserPref on load.
     */
    public static boolean ENGLISH = true;

    /**
     * Set once MobileAds.initialize has completed. AdInterstitialAdMob requests no ad before.
     */
    public static boolean MOBILE_ADS_INITIALIZED = false;
    public static boolean CHARTBOOST_INITIALIZED = false;

    public static int DENOMINATOR = 1;

    public static boolean BILLING_HAS_VALID_SKU = false;
    public static boolean BILLING_CONNECTED = false;
    public static boolean BILLING_CONNECTING = false;

    /**
     * The developer overlay (DebugWindow) refreshes while this is true and removes itself once it
     * is cleared. Read from the overlay's background thread, hence volatile.
     */
    public static volatile boolean SHOW_DEBUG_WINDOW = BuildSettings.SHOW_DEBUG_WINDOW;

    /**
     * The store's public key that purchase signatures are checked with. None is put in here, so
     * every purchase signature is refused.
     */
    public static final String APP_KEY = "";
}
