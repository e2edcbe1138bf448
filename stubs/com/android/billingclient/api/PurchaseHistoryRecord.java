package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing (com.android.billingclient), because the library is not served
 * here. Its BillingClient answers unpaid: no purchase flow ever takes a payment.
 * <p/>
 * One record of the purchase history. queryPurchaseHistoryAsync answers an empty history, so the
 * stand-in never makes one.
 */
public final class PurchaseHistoryRecord {
}
