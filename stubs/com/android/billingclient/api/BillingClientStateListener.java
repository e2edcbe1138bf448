package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing (com.android.billingclient), because the library is not served
 * here. Its BillingClient answers unpaid: no purchase flow ever takes a payment.
 * <p/>
 * Hears the outcome of BillingClient.startConnection.
 */
public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
