/*
 * Holds the app install timestamp as a static field that is loaded from and saved to
 * RunConfig.SHARED_PREF under the key app_install_timestamp. load() must run only after
 * SHARED_PREF is set.
 */
package com.jg.spongeminds.spelling.data;

import android.content.SharedPreferences;

import com.jg.toolbox.Logg;
import com.jg.toolbox.RunConfig;

public class DataApp {

    //Data
    public static long APP_INSTALL_TIMESTAMP;

    public DataApp() {}

    public static void load() {
        // A missing key gives 0.
        APP_INSTALL_TIMESTAMP = RunConfig.SHARED_PREF.getLong("app_install_timestamp", 0);
    }

    public static void update() {
        if (RunConfig.SHARED_PREF == null) {
            Logg.log("DataApp", "update(): SharedPref was null...aborting");
            return;
        }
        SharedPreferences.Editor editor = RunConfig.SHARED_PREF.edit();
        if (editor != null) {
            editor.putLong("app_install_timestamp", APP_INSTALL_TIMESTAMP);
            editor.apply();
        }
    }
}
