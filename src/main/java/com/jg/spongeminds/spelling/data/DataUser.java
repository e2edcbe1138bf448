/*
 * Keeps user progress and settings in static fields backed by RunConfig.SHARED_PREF: stars, music,
 * first run, the rating prompt counter, save-permission denial and the upgrade notice.
 * starEarned() adds stars in memory and update() saves them. purchaseWord() deducts the cost and
 * saves the stars together with a per-word flag keyed by the word itself, which
 * getPurchaseStatus() reads back. The user_denied_save_permission key is shared with DataUserPref.
 */
package com.jg.spongeminds.spelling.data;

import android.content.SharedPreferences;

import com.jg.spongeminds.spelling.Unlockables;
import com.jg.spongeminds.spelling.UserAccess;
import com.jg.spongeminds.spelling.Words;
import com.jg.toolbox.Logg;
import com.jg.toolbox.RunConfig;

public class DataUser {

    static final String TAG="DataUser";

    //Data
    public static boolean USER_DENIED_SAVE_PERMISSION;
    public static boolean UPGRADE_SUCCESS_SHOWN;
    /**
     * Neither load() nor update() touches this field, so it starts false on each process start.
     */
    public static boolean UPGRADE_SUCCESS_SHOULD_SHOW;
    public static boolean MUSIC_ON;
    public static boolean FIRST_RUN;
    public static boolean APP_RATED;
    public static int RATE_APP_COUNTER;
    public static int STARS_EARNED;

    public static void load() {
        Logg.log(TAG,"Loading...");
        USER_DENIED_SAVE_PERMISSION = RunConfig.SHARED_PREF.getBoolean("user_denied_save_permission", false);
        UPGRADE_SUCCESS_SHOWN = RunConfig.SHARED_PREF.getBoolean("upgrade_success_shown", false);
        // Music defaults to on and first run to true when their keys are missing.
        MUSIC_ON = RunConfig.SHARED_PREF.getBoolean("music_on", true);
        FIRST_RUN = RunConfig.SHARED_PREF.getBoolean("first_run", true);
        APP_RATED = RunConfig.SHARED_PREF.getBoolean("app_rated", false);
        RATE_APP_COUNTER = RunConfig.SHARED_PREF.getInt("rate_app_counter", 0);
        STARS_EARNED = RunConfig.SHARED_PREF.getInt("stars_earned", 0);
    }

    public static void starEarned() {
        // Stars grow only when UserAccess.get() equals CONNECTED, but the cap of 1000 applies
        // either way, so any count above 1000 is clamped. The new count is not saved here.
        if (UserAccess.get().equals(UserAccess.CONNECTED)) {
            STARS_EARNED++;
        }
        if (STARS_EARNED > 1000) {
            STARS_EARNED = 1000;
        }
    }

    /**
     * Charges Unlockables.COST (10) stars, floored at 0: with 7 stars the balance becomes 0. The
     * word's flag is set either way.
     */
    public static void purchaseWord(String word) {
        STARS_EARNED -= Unlockables.COST;
        if (STARS_EARNED < 0) {
            STARS_EARNED = 0;
        }
        Logg.log(TAG, "Updating...");
        // When the preferences are missing, the deduction stays in memory, and neither the word
        // flag nor Words.update() happens.
        if (RunConfig.SHARED_PREF == null) {
            Logg.log(TAG, "updateSP(): SharedPref was null...aborting");
            return;
        }
        SharedPreferences.Editor editor = RunConfig.SHARED_PREF.edit();
        editor.putInt("stars_earned", DataUser.STARS_EARNED);
        editor.putBoolean(word, true);
        editor.apply();

        Words.update();
    }

    public static boolean getPurchaseStatus(String word) {
        // A word never bought has no key and gives false.
        return RunConfig.SHARED_PREF.getBoolean(word, false);
    }

    public static void update() {
        Logg.log(TAG, "Updating...");
        if (RunConfig.SHARED_PREF == null) {
            Logg.log(TAG, "updateSP(): SharedPref was null...aborting");
            return;
        }
        SharedPreferences.Editor editor = RunConfig.SHARED_PREF.edit();
        if (editor != null) {
            editor.putBoolean("upgrade_success_shown", UPGRADE_SUCCESS_SHOWN);
            editor.putBoolean("user_denied_save_permission", USER_DENIED_SAVE_PERMISSION);
            editor.putBoolean("music_on", MUSIC_ON);
            editor.putBoolean("first_run", FIRST_RUN);
            editor.putBoolean("app_rated", APP_RATED);
            editor.putInt("rate_app_counter", RATE_APP_COUNTER);
            editor.putInt("stars_earned", STARS_EARNED);
            editor.apply();
        }
    }

}//class
