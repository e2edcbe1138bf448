/*
 * Keeps billing state in static fields mirrored to RunConfig.SHARED_PREF: purchase, renewal and
 * cancellation flags, purchase times, and Emerald and Diamond ownership. load() reads each field,
 * using false or 0 for missing keys, and update() writes them all back with one apply(). The
 * upgrade, downgrade and revoke methods change fields in memory and, except upgradeToEmerald, save
 * at once through update(). upgradeToDiamond reads BILLING_PURCHASEFLOW_SKU, so that field must
 * hold the current flow's SKU first.
 */
package com.jg.spongeminds.spelling.data;

import android.content.SharedPreferences;

import com.jg.toolbox.Logg;
import com.jg.toolbox.RunConfig;

import java.util.concurrent.TimeUnit;

public class DataBilling {

    public static String TAG = "DataBilling";

    //Data
    public static boolean BILLING_PURCHASED_DIAMOND;
    public static boolean BILLING_PURCHASED_DIAMOND_YEARLY;
    public static boolean BILLING_PURCHASED_DIAMOND_MONTHLY;
    public static boolean BILLING_PURCHASED_EMERALD;
    public static boolean BILLING_RENEWED_DIAMOND_MONTHLY;
    public static boolean BILLING_RENEWED_DIAMOND_YEARLY;
    public static boolean BILLING_FLOW_INITIATED;
    public static boolean BILLING_CANCELLED_DIAMOND_YEARLY;
    public static boolean BILLING_CANCELLED_DIAMOND_MONTHLY;
    /**
     * Compared against "yearly" and "monthly" in upgradeToDiamond. It is not among the keys that
     * load() and update() handle, so it lasts only for the process.
     */
    public static String BILLING_PURCHASEFLOW_SKU = "";
    public static long BILLING_PURCHASE_TIME_EMERALD;
    public static long BILLING_PURCHASE_TIME_DIAMOND_YEARLY;
    /**
     * Stored under the key billing_purchase_time_diamond_monthly and read by upgradeToDiamond for
     * the 40-day check; 0 means no time is recorded yet.
     */
    public static long BILLING_PURCHASE_TIME_DIAMOND;

    public static boolean BILLING_EMERALD_OWNED;
    public static boolean BILLING_DIAMOND_OWNED;
    public static boolean BILLING_EMERALD_ETERNAL_OWNED;


    public static void load() {
        Logg.log(TAG,"Loading...");
        BILLING_PURCHASED_DIAMOND = RunConfig.SHARED_PREF.getBoolean("billing_purchased_diamond", false);
        BILLING_PURCHASED_DIAMOND_YEARLY = RunConfig.SHARED_PREF.getBoolean("billing_purchased_diamond_yearly", false);
        BILLING_PURCHASED_DIAMOND_MONTHLY = RunConfig.SHARED_PREF.getBoolean("billing_purchased_diamond_monthly", false);
        BILLING_PURCHASED_EMERALD = RunConfig.SHARED_PREF.getBoolean("billing_purchased_emerald", false);
        BILLING_RENEWED_DIAMOND_MONTHLY = RunConfig.SHARED_PREF.getBoolean("billing_renewed_diamond_monthly", false);
        BILLING_RENEWED_DIAMOND_YEARLY = RunConfig.SHARED_PREF.getBoolean("billing_renewed_diamond_yearly", false);
        BILLING_CANCELLED_DIAMOND_MONTHLY = RunConfig.SHARED_PREF.getBoolean("billing_cancelled_diamond_monthly", false);
        BILLING_CANCELLED_DIAMOND_YEARLY = RunConfig.SHARED_PREF.getBoolean("billing_cancelled_diamond_yearly", false);

        BILLING_PURCHASE_TIME_EMERALD = RunConfig.SHARED_PREF.getLong("billing_purchase_time_emerald", 0);
        BILLING_PURCHASE_TIME_DIAMOND_YEARLY = RunConfig.SHARED_PREF.getLong("billing_purchase_time_diamond_yearly", 0);
        BILLING_PURCHASE_TIME_DIAMOND = RunConfig.SHARED_PREF.getLong("billing_purchase_time_diamond_monthly", 0);

        BILLING_EMERALD_OWNED = RunConfig.SHARED_PREF.getBoolean("billing_emerald_owned", false);
        BILLING_DIAMOND_OWNED = RunConfig.SHARED_PREF.getBoolean("billing_diamond_owned", false);
        BILLING_EMERALD_ETERNAL_OWNED = RunConfig.SHARED_PREF.getBoolean("billing_emerald_eternal_owned", false);

        // A renewed monthly Diamond grants eternal Emerald on load. update() runs only when this
        // changes the flag, so repeated loads write nothing.
        if (BILLING_RENEWED_DIAMOND_MONTHLY && !BILLING_EMERALD_ETERNAL_OWNED) {
            BILLING_EMERALD_ETERNAL_OWNED = true;
            update();
        }
    }

    public static void update() {
        if (RunConfig.SHARED_PREF == null) {
            return;
        }
        SharedPreferences.Editor editor = RunConfig.SHARED_PREF.edit();
        if (editor != null) {
            editor.putBoolean("billing_purchased_diamond", BILLING_PURCHASED_DIAMOND);
            editor.putBoolean("billing_purchased_diamond_yearly", BILLING_PURCHASED_DIAMOND_YEARLY);
            editor.putBoolean("billing_purchased_diamond_monthly", BILLING_PURCHASED_DIAMOND_MONTHLY);
            editor.putBoolean("billing_purchased_emerald", BILLING_PURCHASED_EMERALD);
            editor.putBoolean("billing_renewed_diamond_monthly", BILLING_RENEWED_DIAMOND_MONTHLY);
            editor.putBoolean("billing_renewed_diamond_yearly", BILLING_RENEWED_DIAMOND_YEARLY);
            editor.putBoolean("billing_cancelled_diamond_yearly", BILLING_CANCELLED_DIAMOND_YEARLY);
            editor.putBoolean("billing_cancelled_diamond_monthly", BILLING_CANCELLED_DIAMOND_MONTHLY);

            editor.putBoolean("billing_emerald_owned", BILLING_EMERALD_OWNED);
            editor.putBoolean("billing_emerald_eternal_owned", BILLING_EMERALD_ETERNAL_OWNED);
            editor.putBoolean("billing_diamond_owned", BILLING_DIAMOND_OWNED);

            editor.putLong("billing_purchase_time_emerald", BILLING_PURCHASE_TIME_EMERALD);
            editor.putLong("billing_purchase_time_diamond_yearly", BILLING_PURCHASE_TIME_DIAMOND_YEARLY);
            editor.putLong("billing_purchase_time_diamond_monthly", BILLING_PURCHASE_TIME_DIAMOND);
            editor.apply();
        }
    }

    /**
     * Clears only the two ownership flags; purchase, renewal, time and eternal fields keep their
     * values, so BILLING_EMERALD_ETERNAL_OWNED survives a downgrade.
     */
    public static void downgrade() {
        DataBilling.BILLING_DIAMOND_OWNED = false;
        DataBilling.BILLING_EMERALD_OWNED = false;
        Logg.log("DataUser.downgrade", "Downgrade complete.");
        update();
    }

    public static void upgradeToDiamond(long purchaseTime) {
        BILLING_DIAMOND_OWNED = true;
        BILLING_PURCHASED_DIAMOND = true;
        // Any other SKU value sets neither tier flag, while the ownership and purchased flags
        // above are set regardless.
        if (BILLING_PURCHASEFLOW_SKU.equals("yearly")) {
            DataBilling.BILLING_PURCHASED_DIAMOND_YEARLY = true;
        }
        if (BILLING_PURCHASEFLOW_SKU.equals("monthly")) {
            DataBilling.BILLING_PURCHASED_DIAMOND_MONTHLY = true;
        }
        // Only the first recorded time is kept, so later calls with a newer purchaseTime do not
        // move the start of the 40-day span below.
        if (BILLING_PURCHASE_TIME_DIAMOND == 0) {
            BILLING_PURCHASE_TIME_DIAMOND = purchaseTime;
        }
        // Diamond held for more than 40 days grants Emerald for good
        if (TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - BILLING_PURCHASE_TIME_DIAMOND) > 40L) {
            // toDays truncates, so a span of 40 days and 23 hours gives 40 and does not qualify,
            // while 41 days does; a purchase time in the future gives a negative span and no
            // grant.
            BILLING_EMERALD_ETERNAL_OWNED = true;
        }
        update();
    }

    /**
     * Sets fields in memory only; the caller must call update() for them to reach the preferences.
     * Unlike the Diamond time, the purchase time is overwritten on every call.
     */
    public static void upgradeToEmerald(long purchaseTime) {
        BILLING_EMERALD_OWNED = true;
        BILLING_PURCHASED_EMERALD = true;
        BILLING_PURCHASE_TIME_EMERALD = purchaseTime;
    }

    /**
     * Undoes upgradeToEmerald, resetting the time to 0, and saves; BILLING_EMERALD_ETERNAL_OWNED
     * is left unchanged.
     */
    public static void revokeEmerald() {
        DataBilling.BILLING_EMERALD_OWNED = false;
        DataBilling.BILLING_PURCHASED_EMERALD = false;
        DataBilling.BILLING_PURCHASE_TIME_EMERALD = 0;
        Logg.log("DataUser.downgrade", "Downgrade complete.");
        update();
    }
}
