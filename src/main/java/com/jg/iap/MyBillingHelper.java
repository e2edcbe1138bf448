/*
 * Store-neutral billing calls that BillingHub forwards to the one store-specific implementation it
 * creates.
 */
package com.jg.iap;

public interface MyBillingHelper {
    void initiatePurchase(String sku);

    void onResume();

    void onDestroy();

    boolean isReadyForPurchaseFlow();

    boolean isSetup();
}
