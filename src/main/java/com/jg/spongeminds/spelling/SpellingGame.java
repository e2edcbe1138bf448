package com.jg.spongeminds.spelling;

import android.os.Bundle;

import com.google.android.gms.ads.MobileAds;
import com.jg.iap.BillingHub;
import com.jg.iap.amazon.MySubSku;
import com.jg.spongeminds.framework.Screen;
import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.spelling.data.DataBilling;
import com.jg.spongeminds.spelling.data.DataUser;
import com.jg.spongeminds.spelling.data.DataUserPref;
import com.jg.toolbox.AdInterstitialGlobal;
import com.jg.toolbox.DebugWindow;
import com.jg.toolbox.InternetConnectionObserver;
import com.jg.toolbox.RunConfig;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The launcher activity. Loads the stored progress, starts the connection observer, the ads and
 * billing, and shows LoadingScreen, which loads Assets and Words and ends on MenuScreen. It is
 * BillingHub's listener, so purchases found or made reach DataBilling.
 */
public class SpellingGame extends GLGame implements BillingHub.BillingHubListener {

    /**
     * SettingsScreen's Upgrade button starts the purchase through it.
     */
    public BillingHub billingHub;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Word and Unlockables read the Data classes at once, so they load first.
        RunConfig.SHARED_PREF = getSharedPreferences("spelling", MODE_PRIVATE);
        DataUser.load();
        DataUserPref.load();
        DataBilling.load();
        Settings.sound = DataUserPref.SOUND;
        Settings.music = DataUserPref.MUSIC;

        InternetConnectionObserver.start(this);

        // AdInterstitialAdMob asks for its first ad as it is made, so it is made only once the ads
        // are initialized.
        MobileAds.initialize(this, status -> {
            RunConfig.MOBILE_ADS_INITIALIZED = true;
            AdInterstitialGlobal.getInstance().initAdInterstitial(this);
        });

        billingHub = new BillingHub(this, this);

        if (RunConfig.SHOW_DEBUG_WINDOW)
            DebugWindow.start(this);
    }

    @Override
    public Screen getStartScreen() {
        return new LoadingScreen(this);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        // A new surface means a new GL context: the first time the loading art is loaded, later
        // the textures the lost context dropped are reloaded.
        if (Assets.LOADED)
            Assets.reload();
        else
            AssetsLoading.load(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        billingHub.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // DataUser.starEarned stores nothing itself, so the stars are stored here.
        DataUser.update();
    }

    @Override
    public void onDestroy() {
        billingHub.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean isForcedSingleTouchGame() {
        return true;
    }

    /**
     * An active DIAMOND subscription upgrades to Diamond, any other active sku to Emerald; an
     * inactive one downgrades. Words.update() then refreshes the unlocks.
     */
    @Override
    public void handleUserAccess(String sku, String termSku, boolean isIAPActive, long startTimeMs) {
        if (isIAPActive) {
            if (MySubSku.DIAMOND.getSku().equals(sku))
                DataBilling.upgradeToDiamond(startTimeMs);
            else
                DataBilling.upgradeToEmerald(startTimeMs);
            DataBilling.update();
        } else {
            DataBilling.downgrade();
        }
        Words.update();
    }
}
