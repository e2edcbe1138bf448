package com.jg.toolbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps CONNECTED, the state of the active network, which UserAccess, Word, the sticker screens
 * and the ads read. start takes the state at once, then follows each connectivity change
 * broadcast by reading the active network again.
 */
public class InternetConnectionObserver extends BroadcastReceiver {

    public static final String TAG = "InternetConnectionObserver";

    /**
     * True while the active network is connected. Written on the main thread, read from others.
     */
    public static volatile boolean CONNECTED = false;

    /**
     * Reads the current state and registers for connectivity changes on the application context,
     * so the registration does not hold the activity.
     */
    public static void start(Context ctx) {
        Context appCtx = ctx.getApplicationContext();
        update(appCtx);
        appCtx.registerReceiver(new InternetConnectionObserver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        update(context);
    }

    static void update(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        CONNECTED = info != null && info.isConnected();
        Logg.log(TAG, "CONNECTED=" + CONNECTED);
    }
}
