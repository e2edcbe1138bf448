/*
 * Records whether each one-time screen has been shown (welcome, Diamond and Emerald success,
 * Diamond-to-Emerald downgrade) as static flags mirrored to RunConfig.SHARED_PREF. load() reads
 * them with false for missing keys, so every screen counts as unshown on a fresh install. Callers
 * set a flag and then call update(), which saves all four.
 */
package com.jg.spongeminds.spelling.data;

import android.content.SharedPreferences;

import com.jg.toolbox.Logg;
import com.jg.toolbox.RunConfig;

public class DataUI {

    public static String TAG = "DataUI";

    //Data
    public static boolean UI_DIAMOND_SUCCESS_SHOWN;
    public static boolean UI_EMERALD_SUCCESS_SHOWN;
    public static boolean UI_DIAMOND_DOWNGRADE_TO_EMERALD_SHOWN;
    public static boolean UI_WELCOME_SCREEN_SHOWN;

    /**
     * Reads SHARED_PREF with no null check, unlike update(), so it must run after the preferences
     * are set.
     */
    public static void load() {
        Logg.log(TAG,"Loading...");
        UI_WELCOME_SCREEN_SHOWN = RunConfig.SHARED_PREF.getBoolean("ui_welcome_screen_shown", false);
        UI_DIAMOND_SUCCESS_SHOWN = RunConfig.SHARED_PREF.getBoolean("ui_diamond_success_shown", false);
        UI_EMERALD_SUCCESS_SHOWN = RunConfig.SHARED_PREF.getBoolean("ui_emerald_success_shown", false);
        UI_DIAMOND_DOWNGRADE_TO_EMERALD_SHOWN = RunConfig.SHARED_PREF.getBoolean("ui_diamond_downgrade_to_emerald_shown", false);
    }

    /**
     * Writes all four flags in a single apply().
     */
    public static void update() {
        if (RunConfig.SHARED_PREF == null) {
            Logg.log("DataUI", "update(): SharedPref was null...aborting");
            return;
        }
        SharedPreferences.Editor editor = RunConfig.SHARED_PREF.edit();
        if (editor != null) {
            editor.putBoolean("ui_diamond_success_shown", UI_DIAMOND_SUCCESS_SHOWN);
            editor.putBoolean("ui_emerald_success_shown", UI_EMERALD_SUCCESS_SHOWN);
            editor.putBoolean("ui_diamond_downgrade_to_emerald_shown", UI_DIAMOND_DOWNGRADE_TO_EMERALD_SHOWN);
            editor.putBoolean("ui_welcome_screen_shown", UI_WELCOME_SCREEN_SHOWN);
            editor.apply();
        }
    }
}
