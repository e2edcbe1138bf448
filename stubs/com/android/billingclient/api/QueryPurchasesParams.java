package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing (com.android.billingclient), because the library is not served
 * here. Its BillingClient answers unpaid: no purchase flow ever takes a payment.
 * <p/>
 * Names the product type (BillingClient.SkuType) whose purchases are asked for.
 */
public final class QueryPurchasesParams {

    final String productType;

    private QueryPurchasesParams(Builder builder) {
        this.productType = builder.productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private String productType;

        private Builder() {
        }

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams(this);
        }
    }
}
