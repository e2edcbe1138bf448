package com.jg.toolbox;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Logging switched by BuildSettings. Each channel writes to android.util.Log only while its flag
 * is on: log (LOG_ENABLED), touch (LOG_TOUCHES), ads (LOG_ADS), billing (LOG_BILLING).
 * error always writes.
 */
public class Logg {

    public static void log(String tag, String message) {
        if (BuildSettings.LOG_ENABLED) {
            Log.d(tag, message);
        }
    }

    public static void touch(String tag, String message) {
        if (BuildSettings.LOG_TOUCHES) {
            Log.d(tag, message);
        }
    }

    public static void ads(String tag, String message) {
        if (BuildSettings.LOG_ADS) {
            Log.d(tag, message);
        }
    }

    public static void billing(String tag, String message) {
        if (BuildSettings.LOG_BILLING) {
            Log.d(tag, message);
        }
    }

    public static void error(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }

    /**
     * Shows the message as a short Toast, only while LOG_ENABLED.
     */
    public static void toastLog(Context ctx, String tag, String message) {
        if (BuildSettings.LOG_ENABLED) {
            Toast.makeText(ctx, tag + ": " + message, Toast.LENGTH_SHORT).show();
        }
    }
}
