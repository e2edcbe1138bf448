package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play Billing (com.android.billingclient), because the library is not served
 * here. Its BillingClient answers unpaid: no purchase flow ever takes a payment.
 * <p/>
 * Every answer is given at once, on the caller's thread, before the request returns. While the
 * client is connected (startConnection until endConnection):
 * <ul>
 * <li>startConnection and isFeatureSupported answer OK;</li>
 * <li>queryProductDetailsAsync answers OK with one ProductDetails per product asked for, with
 * that product's id and type;</li>
 * <li>launchBillingFlow returns OK for the launch, and the PurchasesUpdatedListener hears
 * USER_CANCELED with no purchase list: nobody pays;</li>
 * <li>queryPurchasesAsync answers OK with the in-app purchases held in {@link #heldPurchases}
 * (none, unless test code put one there) and with none for any other type;</li>
 * <li>acknowledgePurchase and consumeAsync answer OK; queryPurchaseHistoryAsync answers OK with
 * an empty history.</li>
 * </ul>
 * Once the connection has ended (or before it started) every request answers
 * SERVICE_DISCONNECTED with nothing in it, and launchBillingFlow launches nothing.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";
    }

    /**
     * The in-app purchases this stand-in holds for the user, answered to queryPurchasesAsync.
     * Empty: the game never puts one here; only test code does.
     */
    public static final List<Purchase> heldPurchases = new ArrayList<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready = false;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {

        private PurchasesUpdatedListener purchasesUpdatedListener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener purchasesUpdatedListener) {
            this.purchasesUpdatedListener = purchasesUpdatedListener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(purchasesUpdatedListener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(answer("Connected to the billing stand-in."));
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        return answer("Feature " + feature + " is supported.");
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> productDetailsList = new ArrayList<>();
        if (ready) {
            for (QueryProductDetailsParams.Product product : params.productList) {
                productDetailsList.add(new ProductDetails(product.productId, product.productType));
            }
        }
        listener.onProductDetailsResponse(answer(productDetailsList.size() + " product(s) found."), productDetailsList);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return answer("");
        }
        StringBuilder products = new StringBuilder();
        for (BillingFlowParams.ProductDetailsParams productDetailsParams : params.productDetailsParamsList) {
            products.append(' ').append(productDetailsParams.productDetails.getProductId());
        }
        // The stand-in shows no purchase screen and takes no payment, so the flow ends as one the
        // user left without paying.
        purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED,
                "Nothing was paid for:" + products), null);
        return answer("Purchase flow launched for:" + products);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        if (ready && SkuType.INAPP.equals(params.productType)) {
            purchases.addAll(heldPurchases);
        }
        listener.onQueryPurchasesResponse(answer(purchases.size() + " " + params.productType + " purchase(s) held."), purchases);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(answer("Acknowledged " + params.purchaseToken + "."));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        listener.onConsumeResponse(answer("Consumed " + params.purchaseToken + "."), params.purchaseToken);
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        listener.onPurchaseHistoryResponse(answer("No " + params.productType + " purchase history."),
                new ArrayList<PurchaseHistoryRecord>());
    }

    /**
     * OK while connected, SERVICE_DISCONNECTED otherwise.
     */
    private BillingResult answer(String debugMessage) {
        if (ready) {
            return new BillingResult(BillingResponseCode.OK, debugMessage);
        }
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "The billing client is not connected.");
    }
}
