package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing (com.android.billingclient), because the library is not served
 * here. Its BillingClient answers unpaid: no purchase flow ever takes a payment.
 * <p/>
 * Names the purchase to acknowledge by its token.
 */
public final class AcknowledgePurchaseParams {

    final String purchaseToken;

    private AcknowledgePurchaseParams(Builder builder) {
        this.purchaseToken = builder.purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private String purchaseToken;

        private Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams(this);
        }
    }
}
