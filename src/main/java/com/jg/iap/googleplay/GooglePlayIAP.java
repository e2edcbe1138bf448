package com.jg.iap.googleplay;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.jg.iap.BillingHub;
import com.jg.iap.MyBillingHelper;
import com.jg.iap.googleplay.billing.MyBillingManager;
import com.jg.iap.googleplay.billing.Security;
import com.jg.toolbox.Logg;
import com.jg.toolbox.RunConfig;

import java.io.IOException;
import java.util.List;

/**
 * GooglePlayIAP
 * <p/>
 * Google Play in-app billing for BillingHub, over MyBillingManager. Reports to BillingHub's listener
 * the way AmazonIAP does, and only for purchases whose signature verifies.
 */
public class GooglePlayIAP implements MyBillingHelper, MyBillingManager.BillingUpdatesListener {
    /**
     * Debugging
     */
    public static final String TAG = "GooglePlayIAP";

    /**
     * The in-app upgrade's product id, the one MyBillingManager queries.
     */
    public static final String SKU_UPGRADE = "play.spelling.upgrade";

    /**
     * Callback listener for the outer class. Typically the Activity which will listen to
     * iap callbacks.
     */
    final BillingHub.BillingHubListener billingHubListener;

    private final MyBillingManager myBillingManager;

    /**
     * MyBillingManager connects and queries purchases as it is made, so the listener may hear
     * handleUserAccess before this constructor returns. The callbacks below do not use
     * myBillingManager, which is not set yet then.
     */
    public GooglePlayIAP(final Activity activity, BillingHub.BillingHubListener billingHubListener) {
        Logg.billing(TAG, "Initializing GooglePlayIAP.");
        this.billingHubListener = billingHubListener;
        myBillingManager = new MyBillingManager(activity, this);
    }

    @Override
    public void initiatePurchase(String sku) {
        Logg.billing(TAG, "Initiating purchase for sku=" + sku);
        myBillingManager.initiatePurchaseFlow(sku);
    }

    @Override
    public void onResume() {
        myBillingManager.onResume();
    }

    @Override
    public void onDestroy() {
        myBillingManager.onDestroy();
    }

    @Override
    public boolean isReadyForPurchaseFlow() {
        return myBillingManager.isBillingConnected() && myBillingManager.hasValidSku();
    }

    @Override
    public boolean isSetup() {
        return myBillingManager.getBillingClientResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    @Override
    public void onBillingClientSetupFinished() {
        Logg.billing(TAG, "onBillingClientSetupFinished");
    }

    @Override
    public void onConsumeFinished(String token, int result) {
        Logg.billing(TAG, "onConsumeFinished token=" + token + " result=" + result);
    }

    /**
     * MyBillingManager calls this only for a purchase whose signature verified, once the store
     * acknowledged it. The only product it offers is the upgrade.
     */
    @Override
    public void onPurchaseAcknowledged() {
        Logg.billing(TAG, "onPurchaseAcknowledged: Granting upgrade");
        billingHubListener.handleUserAccess(SKU_UPGRADE, "", true, System.currentTimeMillis());
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        Logg.billing(TAG, "onPurchasesUpdated: " + purchases.size() + " purchase(s)");
    }

    @Override
    public void onProductDetailsUpdated() {
        Logg.billing(TAG, "onProductDetailsUpdated");
    }

    /**
     * Reports every purchased product whose signature verifies as active. A null result or list,
     * or one with no such purchase, holds nothing: the user is downgraded.
     */
    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        boolean upgradeHeld = false;
        if (billingResult != null && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && isSignatureValid(purchase)) {
                    for (String product : purchase.getProducts()) {
                        Logg.billing(TAG, "onQueryPurchasesResponse: " + product + " is active");
                        billingHubListener.handleUserAccess(product, "", true, purchase.getPurchaseTime());
                        upgradeHeld = true;
                    }
                }
            }
        }
        if (!upgradeHeld) {
            Logg.billing(TAG, "onQueryPurchasesResponse: We don't have any verified purchases. Downgrading...");
            billingHubListener.handleUserAccess("", "", false, 0L);
        }
    }

    private static boolean isSignatureValid(Purchase purchase) {
        try {
            return Security.verifyPurchase(RunConfig.APP_KEY, purchase.getOriginalJson(), purchase.getSignature());
        } catch (IOException e) {
            Logg.error(TAG, "Got an exception trying to validate a purchase", e);
            return false;
        }
    }
}
