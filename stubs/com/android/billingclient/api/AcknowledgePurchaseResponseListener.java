package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing (com.android.billingclient), because the library is not served
 * here. Its BillingClient answers unpaid: no purchase flow ever takes a payment.
 * <p/>
 * Hears the answer to BillingClient.acknowledgePurchase.
 */
public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
