/*
 * Checks the rules that ads, access and the sticker layout rest on, reading and setting their
 * statics directly. These cover the AdTool timer and request tokens, AdInterstitialAdMob loading
 * and showing, the UserAccess states with the star and ad gates, and the Unlockables grid. The
 * fields save the ad timer and the ads-initialized flag when the test starts, and restore resets
 * every static the tests change, because statics outlive a test.
 */
package com.jg.spongeminds.spelling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jg.spongeminds.framework.impl.GLGame;
import com.jg.spongeminds.spelling.data.DataBilling;
import com.jg.spongeminds.spelling.data.DataUser;
import com.jg.toolbox.AdInterstitialAdMob;
import com.jg.toolbox.AdTool;
import com.jg.toolbox.BuildSettings;
import com.jg.toolbox.InternetConnectionObserver;
import com.jg.toolbox.RunConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

/**
 * The rules the level flow, ads and sticker shop rest on, on branches the other tests do not take.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    final long checkpoint = AdTool.checkpoint;
    final boolean adsInitialized = RunConfig.MOBILE_ADS_INITIALIZED;

    @After
    public void restore() {
        AdTool.checkpoint = checkpoint;
        AdTool.REQUEST_TOKENS = 3;
        RunConfig.MOBILE_ADS_INITIALIZED = adsInitialized;
        InternetConnectionObserver.CONNECTED = true;
        DataBilling.BILLING_EMERALD_OWNED = false;
        DataBilling.BILLING_EMERALD_ETERNAL_OWNED = false;
    }

    /**
     * Starting from 0, the first call only starts the timer and returns false. With the threshold
     * T, an elapsed time of T - 5 s is not yet due and T + 5 s is.
     */
    @Test
    public void adTimerStartsOnFirstCallAndPassesAfterThreshold() {
        AdTool.checkpoint = 0;
        assertFalse(AdTool.isTimeForAd());
        assertTrue(AdTool.checkpoint > 0);
        long threshold = BuildSettings.DEVELOPER_MODE
                ? BuildSettings.DEVELOPER_AD_TIMER_THRESHOLD : BuildSettings.AD_TIMER_THRESHOLD;
        AdTool.checkpoint = System.currentTimeMillis() - threshold + 5000;
        assertFalse(AdTool.isTimeForAd());
        AdTool.checkpoint = System.currentTimeMillis() - threshold - 5000;
        assertTrue(AdTool.isTimeForAd());
        // In release builds the developer threshold plus 5 s must still be too short, so that
        // shorter threshold is not in use there.
        if (!BuildSettings.DEVELOPER_MODE) {
            AdTool.checkpoint = System.currentTimeMillis() - BuildSettings.DEVELOPER_AD_TIMER_THRESHOLD - 5000;
            assertFalse(AdTool.isTimeForAd());
        }
    }

    @Test
    public void adLoadsSpendTokensUntilNoneLeftAndSuccessRefills() {
        RunConfig.MOBILE_ADS_INITIALIZED = true;
        InternetConnectionObserver.CONNECTED = true;
        AdTool.REQUEST_TOKENS = 3;
        // The constructor requests at once and spends a token (3 to 2). The load with a null unit
        // id fails, and the retries within the next 40 s spend the last two tokens. With none
        // left, the ad neither holds an ad nor keeps requesting.
        AdInterstitialAdMob failing = new AdInterstitialAdMob(RuntimeEnvironment.getApplication(), null);
        assertEquals(2, AdTool.REQUEST_TOKENS);
        for (int i = 0; i < 4; i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, AdTool.REQUEST_TOKENS);
        assertFalse(failing.isLoaded() || failing.isRequesting);

        AdInterstitialAdMob ad = new AdInterstitialAdMob(RuntimeEnvironment.getApplication(), "unit-1");
        // Tokens are still 0 here, so the constructor made no request.
        assertFalse(ad.isLoaded());
        AdTool.REQUEST_TOKENS = 1;
        ad.requestAd();
        // With the one token left the load succeeds, and a success refills the tokens to 3.
        assertTrue(ad.isLoaded());
        assertEquals(3, AdTool.REQUEST_TOKENS);

        // The timer has just been reset, so showing must be refused even though an ad is loaded.
        AdTool.setCheckpoint();
        ad.showAdInterstitial(null);
        assertEquals(0, shown());
        AdTool.checkpoint = 1;
        AdTool.REQUEST_TOKENS = 1;
        // With the timer long past, the ad is shown. The timer then restarts, and the ad is loaded
        // again with the tokens back at 3, as after a successful load.
        ad.showAdInterstitial(null);
        assertEquals(1, shown());
        assertFalse(AdTool.isTimeForAd());
        assertTrue(ad.isLoaded());
        assertEquals(3, AdTool.REQUEST_TOKENS);
    }

    static long shown() {
        // Counts this test's "Interstitial shown" lines under the "Ads" tag; the first count of 0
        // shows that none was logged before.
        return ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.startsWith("Interstitial shown")).count();
    }

    @Test
    public void userAccessStatesGateStarsAndAds() {
        // Without a network and without ownership, access is NOT_CONNECTED; with a network it
        // becomes CONNECTED and ads are allowed.
        InternetConnectionObserver.CONNECTED = false;
        assertEquals(UserAccess.NOT_CONNECTED, UserAccess.get());
        InternetConnectionObserver.CONNECTED = true;
        assertEquals(UserAccess.CONNECTED, UserAccess.get());
        assertTrue(AdTool.getAdsGatekeeperPermission("test"));
        DataBilling.BILLING_EMERALD_OWNED = true;
        assertEquals(UserAccess.ENTITLED, UserAccess.get());
        DataBilling.BILLING_EMERALD_OWNED = false;
        // Either ownership flag gives ENTITLED, even offline, and in that state ads are refused.
        DataBilling.BILLING_EMERALD_ETERNAL_OWNED = true;
        InternetConnectionObserver.CONNECTED = false;
        assertEquals(UserAccess.ENTITLED, UserAccess.get());
        assertFalse(AdTool.getAdsGatekeeperPermission("test"));
        int stars = DataUser.STARS_EARNED;
        // In this state, offline and entitled, starEarned leaves the count unchanged.
        DataUser.starEarned();
        assertEquals(stars, DataUser.STARS_EARNED);
    }

    @Test
    public void unlockablesLayOutThreeColumnsBelowHeader() {
        // Boots the game so that the assets and the word list are loaded before the layout is
        // built.
        GameHarness.toMenu();
        Unlockables.load();
        List<Unlockables.Unlockable> all = Unlockables.unlockables;
        float w = Unlockables.IMAGE_WIDTH, h = Unlockables.IMAGE_HEIGHT;
        assertEquals(Words.allWords.size(), all.size());
        // The first column's center sits 30 from the left edge and the third column's center sits
        // 30 from the right edge.
        assertEquals(30 + w / 2, all.get(0).original_x, 0.01);
        assertEquals(GLGame.GAME_WIDTH - 30 - w / 2, all.get(2).original_x, 0.01);
        assertEquals(GLGame.GAME_HEIGHT - GameScreen.HEADER_HEIGHT - GameScreen.HEADER_SHADOW_HEIGHT - 30 - h / 2,
                all.get(0).original_y, 0.01);
        // Item 3 starts the second row, below item 0, one image height plus 30 lower.
        assertEquals(all.get(0).original_x, all.get(3).original_x, 0);
        assertEquals(h + 30, all.get(0).original_y - all.get(3).original_y, 0.01);
        // The height is the rows times (h + 30), plus 30, plus the header; for example 10 words
        // give ceil(10 / 3) = 4 rows.
        assertEquals(Math.ceil(all.size() / 3.0) * (h + 30) + 30 + GameScreen.HEADER_HEIGHT, Unlockables.getHeight(), 0.1);
    }
}
