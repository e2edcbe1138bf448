/*
 * Compile-time switches for ads, billing, developer mode and logging. Most flags are ANDed with a
 * parent flag, so turning ADS_ENABLED, DEVELOPER_MODE or LOG_ENABLED off turns off each flag ANDed
 * with it. Only SHOW_DEBUG_WINDOW is not final.
 */
package com.jg.toolbox;

public class BuildSettings {

    /**
     * Set true to use Amazon Appstore
     */
    public static final boolean AMAZON = false;

    public static final boolean ADS_ENABLED = true;
    public static final boolean ADMOB_ENABLED = true;
    public static final boolean ADCOLONY_ENABLED = false;
    public static final boolean CHARTBOOST_ENABLED = false;

    /**
     * Minimum time between ads
     */
    public static final long AD_TIMER_THRESHOLD = (1000*60) * 3;

    // Don't show ads immediately on first launch
    public static final long ADS_OOBE_DELAY_THRESHOLD = (1000*60) * 15;
    /**
     * Because && binds tighter than || and the expression ends in || true, this evaluates to true
     * whatever the ad network flags are; ADS_OOBE_DELAY_THRESHOLD above is 900000 ms (15 minutes).
     */
    public static final boolean ADS_OOBE_DELAY_ENABLED = ADS_ENABLED
            && (CHARTBOOST_ENABLED || ADCOLONY_ENABLED) || true;

    /**
     * Integer arithmetic: 60000 * 1 = 60000, and dividing by 3 gives 20000 ms, against 180000 ms
     * for AD_TIMER_THRESHOLD in release.
     */
    public static final long DEVELOPER_AD_TIMER_THRESHOLD = (1000*60) * 1 / 3;

    // Specify this if you want to force test ads ONLY on specific devices
    public static final boolean TEST_ADS_ENABLED = ADS_ENABLED && false;
    public static final boolean TEST_ADS_DEVICES_ENABLED = ADS_ENABLED && false;

    // Per ad format toggles
    public static final boolean ADS_BANNER_ENABLED = ADS_ENABLED && false;
    public static final boolean ADS_INTERSTITIAL_ENABLED = ADS_ENABLED && true;
    public static final boolean TOAST_ADS_ENABLED = ADS_ENABLED && false;

    // DEVELOPER_MODE should be disabled in release versions
    public static final boolean DEVELOPER_MODE = false;
    public static final boolean DEVELOPER_MODE_FULL_VERSION = DEVELOPER_MODE && false;
    public static final boolean DEVELOPER_DIAMOND_MEMBER = DEVELOPER_MODE_FULL_VERSION && false;
    /**
     * Needs both DEVELOPER_MODE_FULL_VERSION and DEVELOPER_DIAMOND_MEMBER, and the literal false
     * makes it false whatever those are.
     */
    public static final boolean OVERRIDE_QUERY_UPGRADE = DEVELOPER_MODE_FULL_VERSION && false && DEVELOPER_DIAMOND_MEMBER;
    public static final boolean OVERRIDE_USERDATA_LOAD = DEVELOPER_MODE && true;
    public static final boolean DEVELOPER_MUSIC = DEVELOPER_MODE && true;

    public static final boolean BILLING_ENABLED = true;
    public static final boolean ACKNOWLEDGE_PURCHASES_INAPP = true;

    /**
     * Subscriptions stay off while in-app billing is on; ACKNOWLEDGE_PURCHASES_SUBS is set
     * independently of both.
     */
    public static final boolean BILLING_SUBS_ENABLED = BILLING_ENABLED && false;
    public static final boolean ACKNOWLEDGE_PURCHASES_SUBS = true;

    /**
     * Not final, so it can be changed at run time; it starts as DEVELOPER_MODE && false, which is
     * false.
     */
    public static boolean SHOW_DEBUG_WINDOW = DEVELOPER_MODE && false;

    // LOGGING
    public static final boolean LOG_ENABLED = DEVELOPER_MODE && false;
    /**
     * Each logging flag requires LOG_ENABLED, which in turn requires DEVELOPER_MODE.
     */
    public static final boolean LOG_GL_FPS = LOG_ENABLED && false;
    public static final boolean LOG_TOUCHES = LOG_ENABLED && false;
    public static final boolean LOG_DELTA = LOG_ENABLED && false;
    public static final boolean LOG_DEVICE_INFO = LOG_ENABLED && false;
    public static final boolean LOG_BILLING = LOG_ENABLED && false;
    public static final boolean LOG_ADS = LOG_ENABLED && false;


}
