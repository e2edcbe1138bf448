package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Play Billing (com.android.billingclient), because the library is not served
 * here. Its BillingClient answers unpaid: no purchase flow ever takes a payment.
 * <p/>
 * The details of one product, made by BillingClient.queryProductDetailsAsync from the id and type
 * it was asked for. The stand-in knows no store listing, so the product's name and title are its
 * id and it names no prices.
 */
public final class ProductDetails {

    private final String productId;
    private final String productType;
    /**
     * Null for an in-app product; a subscription has one offer.
     */
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
        if (BillingClient.SkuType.SUBS.equals(productType)) {
            subscriptionOfferDetails = Collections.singletonList(new SubscriptionOfferDetails(productId + ":offer"));
        } else {
            subscriptionOfferDetails = null;
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getName() {
        return productId;
    }

    public String getTitle() {
        return productId;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class SubscriptionOfferDetails {

        private final String offerToken;
        private final PricingPhases pricingPhases = new PricingPhases();

        SubscriptionOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }

        public List<String> getOfferTags() {
            return new ArrayList<>();
        }
    }

    /**
     * The stand-in names no prices, so the list is empty.
     */
    public static final class PricingPhases {

        private final List<PricingPhase> pricingPhaseList = new ArrayList<>();

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    /**
     * One price and period of an offer. The stand-in makes none.
     */
    public static final class PricingPhase {

        private final String formattedPrice;
        private final String billingPeriod;

        PricingPhase(String formattedPrice, String billingPeriod) {
            this.formattedPrice = formattedPrice;
            this.billingPeriod = billingPeriod;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }
    }
}
