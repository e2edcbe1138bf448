/*
 * Drives the in-app upgrade through the running game and checks Security's signature rule
 * directly. The game tests go through GameHarness and reach the game's MyBillingManager by
 * reflection, so the purchase-flow answers can be recorded. Each one ends by checking, with
 * assertNotUpgraded, that UserAccess, BILLING_EMERALD_OWNED and BILLING_PURCHASED_EMERALD all
 * still show no upgrade. Static state such as BillingClient.heldPurchases and DataBilling outlives
 * a test, so tests clear or set it themselves.
 */
package com.jg.spongeminds.spelling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.jg.iap.BillingHub;
import com.jg.iap.amazon.AmazonIAP;
import com.jg.iap.googleplay.GooglePlayIAP;
import com.jg.iap.googleplay.billing.MyBillingManager;
import com.jg.iap.googleplay.billing.Security;
import com.jg.spongeminds.spelling.data.DataBilling;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/**
 * The in-app upgrade from the game's start, through the billing stand-ins (which answer unpaid),
 * and Security's rule for purchase signatures.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * One unacknowledged upgrade purchase; the "token" text in it is what the tampering check
     * replaces.
     */
    static final String UPGRADE_JSON = "{\"productId\":\"play.spelling.upgrade\",\"purchaseState\":0,"
            + "\"purchaseTime\":1700000000000,\"purchaseToken\":\"token\",\"acknowledged\":false}";

    @Test
    public void upgradeFromSettingsEndsUnpaid() throws Exception {
        GameHarness h = GameHarness.toGame();
        // The listener is installed before any tap, so every purchase flow that the settings
        // screen starts is recorded.
        List<Integer> heard = listenToPurchaseFlows(h.game);
        h.tap(Dimensions.BTN_GEAR_POSITION.x, Dimensions.BTN_GEAR_POSITION.y);
        assertTrue(h.screen() instanceof SettingsScreen);
        // This tap must start exactly one purchase flow: the list must equal a single
        // USER_CANCELED, so starting no flow or a second one fails the test.
        h.tap(600, 450);
        assertEquals(Collections.singletonList(BillingClient.BillingResponseCode.USER_CANCELED), heard);
        assertNotUpgraded();
        h.close();
    }

    @Test
    public void purchaseWithBadSignatureIsRefusedAtStart() throws Exception {
        // Stored as upgraded: a start whose purchases query counts no verified purchase downgrades.
        RuntimeEnvironment.getApplication().getSharedPreferences("spelling", Context.MODE_PRIVATE)
                .edit().putBoolean("billing_emerald_owned", true).commit();
        // The purchase is held before the game boots, so the start's purchases query finds it; it
        // is signed with a key pair made just for it, so the game cannot verify it.
        BillingClient.heldPurchases.add(new Purchase(UPGRADE_JSON, sign(UPGRADE_JSON, newKeyPair())));
        try {
            GameHarness h = GameHarness.toMenu();
            // An acknowledged purchase would have set BILLING_PURCHASED_EMERALD.
            assertNotUpgraded();
            h.close();
        } finally {
            // Cleared in finally because the list is static and would otherwise reach later tests,
            // even when an assertion fails.
            BillingClient.heldPurchases.clear();
        }
    }

    @Test
    public void securityVerifiesOnlyGoodSignatures() throws Exception {
        KeyPair pair = newKeyPair();
        // The public key in X.509 encoding, then Base64, which is the form verifyPurchase takes as
        // its key argument.
        String key = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        String signature = sign(UPGRADE_JSON, pair);

        assertTrue(Security.verifyPurchase(key, UPGRADE_JSON, signature));
        // Changing one field of the signed JSON must break the signature.
        assertFalse(Security.verifyPurchase(key, UPGRADE_JSON.replace("token", "other"), signature));
        // An empty key, empty data or empty signature must give false rather than an exception.
        assertFalse(Security.verifyPurchase("", UPGRADE_JSON, signature));
        assertFalse(Security.verifyPurchase(key, "", signature));
        assertFalse(Security.verifyPurchase(key, UPGRADE_JSON, ""));
        // Base64 of "not a key".
        assertThrows(IOException.class, () -> Security.verifyPurchase("bm90IGEga2V5", UPGRADE_JSON, signature));
    }

    @Test
    public void amazonWithNoReceiptsDowngrades() {
        GameHarness h = new GameHarness();
        // Stored as upgraded before the check, so a downgrade shows as this flag turning false.
        DataBilling.BILLING_EMERALD_OWNED = true;
        // As BillingHub.initAmazonIAP makes it when BuildSettings.AMAZON is set.
        new AmazonIAP(h.game, h.game);
        assertNotUpgraded();
        h.close();
    }

    /**
     * Each of the three checks must hold, so a single route to the upgrade left open fails the
     * test.
     */
    private static void assertNotUpgraded() {
        assertNotEquals(UserAccess.ENTITLED, UserAccess.get());
        assertFalse(DataBilling.BILLING_EMERALD_OWNED);
        assertFalse(DataBilling.BILLING_PURCHASED_EMERALD);
    }

    /**
     * Gives the game's MyBillingManager a new stand-in client whose purchase-flow listener notes
     * each answer's response code and passes the answer on to the manager, as its own client does.
     */
    private static List<Integer> listenToPurchaseFlows(SpellingGame game) throws ReflectiveOperationException {
        // Reflection path: game.billingHub holds a GooglePlayIAP in myBillingHelper, which holds
        // the MyBillingManager in myBillingManager.
        Field helper = BillingHub.class.getDeclaredField("myBillingHelper");
        helper.setAccessible(true);
        Field manager = GooglePlayIAP.class.getDeclaredField("myBillingManager");
        manager.setAccessible(true);
        MyBillingManager billing = (MyBillingManager) manager.get(helper.get(game.billingHub));
        List<Integer> heard = new ArrayList<>();
        billing.mBillingClient = BillingClient.newBuilder(game).setListener((result, purchases) -> {
            heard.add(result.getResponseCode());
            // Forwarding keeps the manager's own handling of each answer, so the downgrade and
            // flag logic still run.
            billing.onPurchasesUpdated(result, purchases);
        }).build();
        // Connects the new client; without this call the manager has no connected client to start
        // a purchase flow on.
        billing.startServiceConnection(null);
        return heard;
    }

    private static KeyPair newKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // 2048-bit RSA keys, made fresh on each call, so no two calls share a key.
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    private static String sign(String data, KeyPair pair) throws Exception {
        // SHA1withRSA over the UTF-8 bytes; verifyPurchase accepts exactly this form, as
        // securityVerifiesOnlyGoodSignatures requires.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(data.getBytes(StandardCharsets.UTF_8));
        // Base64 of the raw signature bytes, the form Purchase and verifyPurchase take.
        return Base64.getEncoder().encodeToString(signer.sign());
    }
}
