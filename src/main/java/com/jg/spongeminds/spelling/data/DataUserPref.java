/*
 * Loads and saves the language, music, sound and save-permission preferences as static fields in
 * RunConfig.SHARED_PREF; language, music and sound default to on. load() copies the language flag
 * into RunConfig.ENGLISH, and update() saves RunConfig.ENGLISH rather than USER_LANG_ENGLISH, so a
 * language change must be made on RunConfig.ENGLISH to be kept.
 */
package com.jg.spongeminds.spelling.data;

import android.content.SharedPreferences;

import com.jg.toolbox.Logg;
import com.jg.toolbox.RunConfig;

public class DataUserPref {
    static final String TAG="DataUser";
    //Data
    public static boolean USER_DENIED_SAVE_PERMISSION;
    public static boolean MUSIC;
    public static boolean USER_LANG_ENGLISH;
    public static boolean SOUND;

    public static void load() {
        Logg.log("DataUserPref","Loading...");
        USER_DENIED_SAVE_PERMISSION = RunConfig.SHARED_PREF.getBoolean("user_denied_save_permission", false);
        MUSIC = RunConfig.SHARED_PREF.getBoolean("music", true);
        SOUND = RunConfig.SHARED_PREF.getBoolean("sound", true);
        USER_LANG_ENGLISH = RunConfig.SHARED_PREF.getBoolean("user_lang_english", true);
        Logg.log("DataUserPref","USER_LANG_ENG="+DataUserPref.USER_LANG_ENGLISH);
        RunConfig.ENGLISH = USER_LANG_ENGLISH;
    }

    public static void update() {
        Logg.log("DataUserPref", "Updating...");
        if (RunConfig.SHARED_PREF == null) {
            Logg.log("DataUserPref", "update(): SharedPref was null...aborting");
            return;
        }
        SharedPreferences.Editor editor = RunConfig.SHARED_PREF.edit();
        if (editor != null) {
            // DataUser.update() also writes this key, so whichever of the two runs last decides
            // the stored value.
            editor.putBoolean("user_denied_save_permission", USER_DENIED_SAVE_PERMISSION);
            editor.putBoolean("user_lang_english", RunConfig.ENGLISH);
            editor.putBoolean("music", MUSIC);
            editor.putBoolean("sound", SOUND);
            editor.apply();
        }
        else {
            Logg.log("DataUserPref","editor was null");
        }
    }
}
