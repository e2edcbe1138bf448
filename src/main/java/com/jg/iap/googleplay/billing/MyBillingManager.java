/*
 * Wraps a Google Play BillingClient for one Activity and reports every billing outcome to a
 * BillingUpdatesListener. After a successful connection it queries owned purchases and product
 * details, caching them in mPurchases and mProductDetails. Requests go through
 * executeServiceRequest, which runs them at once when connected or first starts a connection and
 * runs them from that connection's success callback. Purchases from the purchase flow or from
 * queries are signature-checked, and those in the PURCHASED state are acknowledged if they are not
 * already. Connection and SKU state is mirrored into static RunConfig flags. Construct it with an
 * Activity, call onResume when the host resumes and onDestroy when it is done.
 */
package com.jg.iap.googleplay.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.jg.toolbox.Logg;
import com.jg.toolbox.RunConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Registered as the client's purchase listener and as the acknowledge callback, so both kinds of
 * Play result arrive on these methods.
 */
public class MyBillingManager implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    private static final String TAG = "MyBillingManager.";
    /**
     * Set true only by an OK setup result and cleared on failed setup, disconnect and onDestroy;
     * executeServiceRequest branches on it.
     */
    private boolean mIsServiceConnected = false;
    /**
     * True from the start of startServiceConnection until setup finishes or the service
     * disconnects; onResume reads it so it does not start a second connection while one is
     * pending.
     */
    private boolean mIsServiceConnecting = false;
    /**
     * Set before an INAPP product-details request is sent; cleared in the response callback when
     * the first returned product is INAPP. While it is set, further INAPP detail queries return at
     * once.
     */
    private boolean mIsQueryingProductDetailsINAPP = false;
    private boolean mIsQueryingProductDetailsSUBS = false;
    /**
     * Set before an INAPP purchase query and cleared at the top of its response callback; it
     * blocks overlapping INAPP queries and gates the combined report to the listener.
     */
    private boolean mIsQueryingPurchasesINAPP = false;
    /**
     * Cleared in a SUBS purchase-query callback; the combined purchase report waits until this
     * flag and the INAPP flag are both false.
     */
    private boolean mIsQueryingPurchasesSUBS = false;
    /**
     * Becomes true after an OK product-details response with a non-empty list; cleared on service
     * disconnect and mirrored in RunConfig.BILLING_HAS_VALID_SKU.
     */
    private boolean mHasValidSku = false;
    /**
     * Recorded from isFeatureSupported after each successful connection made through
     * startConnection.
     */
    private boolean mSubscriptionsSupported = false;
    /**
     * Created on the first consumeAsync call. Tokens are added and never removed here, so a
     * repeated request for the same token is skipped for the life of this manager.
     */
    private Set<String> mTokensToBeConsumed;

    /**
     * Receives all results and is called without null checks, so the constructor argument must be
     * non-null.
     */
    private final BillingUpdatesListener mBillingUpdatesListener;

    /**
     * Cleared before each full purchase re-query and refilled from query responses and from
     * acknowledgePurchase; the filled list is what onQueryPurchasesResponse receives after an OK
     * query.
     */
    private final List<Purchase> mPurchases = new ArrayList<>();

    /**
     * Cache of product details shared by every query; a response replaces the entries of its own
     * product type, and initiatePurchaseFlow looks products up here by id.
     */
    private final List<ProductDetails> mProductDetails = new ArrayList<>();
    //Setting to 3 re-attempts
    int mServiceConnectionRetries = 3;
    /**
     * Setup result code from the most recent onBillingSetupFinished; stays -1 until the first
     * setup finishes.
     */
    private int mBillingClientResponseCode = -1;


    /**
     * Callback contract that carries only an integer result code.
     */
    public interface ServiceConnectedListener {
        void onServiceConnected(int resultCode);
    }

    /**
     * Implemented by the host. On a successful connection made through startConnection,
     * onBillingClientSetupFinished fires twice: once from the success runnable and once after it
     * in onBillingSetupFinished. A failed setup fires it once.
     */
    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        /**
         * Called with the consumed token and the raw response code, whether or not the consume
         * succeeded.
         */
        void onConsumeFinished(String token, int result);

        /**
         * Fires only when an acknowledge request returns OK.
         */
        void onPurchaseAcknowledged();

        /**
         * Receives the non-null list from the purchase flow for every response code, including
         * cancel and errors.
         */
        void onPurchasesUpdated(List<Purchase> purchases);

        /**
         * Fires after every product-details response, whether or not the cache changed.
         */
        void onProductDetailsUpdated();

        /**
         * Receives the raw callback arguments when either is null, or the accumulated mPurchases
         * after an OK response once no purchase query is still in progress.
         */
        void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);

    }


    //////////////////////////////////////////////////////////////////////
    //You will need to replace this key variable with
    //your own app key from the Google Payments portal once you create an account
    private static final String BASE_64_ENCODED_PUBLIC_KEY = "";
    //////////////////////////////////////////////////////////////////////

    // Is setup successful?
    public static final int BILLING_MANAGER_NOT_INITIALIZED = -1;

    /**
     * Serves both as the context for building the client and as the Activity that
     * launchBillingFlow needs.
     */
    private Activity mActivity;

    /**
     * Null before initBillingClient and after onDestroy; startServiceConnection rebuilds it
     * through initBillingClient.
     */
    public BillingClient mBillingClient;

    /**
     * Connection starts inside the constructor, so listener callbacks can arrive asynchronously as
     * soon as the object exists.
     */
    public MyBillingManager(Activity activity, BillingUpdatesListener updatesListener) {
        Logg.billing(TAG, "Creating MyBillingManager");
        mActivity = activity;
        mBillingUpdatesListener = updatesListener;
        Logg.billing(TAG, "Starting setup.");
        initBillingClient();
        startConnection();
    }

    /**
     * Only INAPP adds a product; any other type falls through the switch and yields params with an
     * empty product list. A null productType throws NullPointerException, because the code
     * switches on a String.
     */
    QueryProductDetailsParams getProductDetailsParams(String productType) {


        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        switch (productType) {
            case BillingClient.SkuType.INAPP:
                productList.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("play.spelling.upgrade")
                        .setProductType(BillingClient.SkuType.INAPP)
                        .build());
                break;

        }
        QueryProductDetailsParams.Builder queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder();
        // The caller's list is wrapped so the builder cannot alter it.
        queryProductDetailsParams.setProductList(Collections.unmodifiableList(productList));

        return queryProductDetailsParams.build();
    }

    /**
     * When connected, it rebuilds the purchase list and fetches product details only if none are
     * cached. Otherwise it starts a connection unless one is already pending; the success runnable
     * then performs the same queries.
     */
    public void onResume() {
        if (isBillingConnected() && mBillingClient != null) {
            //Query for purchases
            Logg.billing(TAG + "onResume", "Querying purchases.");
            // Clearing first lets the responses rebuild the list instead of adding to purchases
            // from an earlier query.
            mPurchases.clear();
            queryPurchases(BillingClient.SkuType.INAPP);
            queryPurchases(BillingClient.SkuType.SUBS);

            if (mProductDetails.isEmpty() && mIsServiceConnected) {
                queryProductDetailsAsync(BillingClient.SkuType.INAPP, getProductDetailsParams(BillingClient.SkuType.INAPP));
            } else {
                Logg.billing(TAG + "onResume", "We already have valid ProductDetails, no need to query again.");
            }
        } else {
            Logg.billing(TAG + "onResume", "Billing is not setup. Connecting=" + mIsServiceConnecting + " HAS_VALID_SKU=" + hasValidSku());
            // Prevents a second startConnection call while a connection attempt is still waiting
            // for its setup callback.
            if (!mIsServiceConnecting) {
                startConnection();
            }
        }
    }

    /**
     * Ends the connection and drops the client, then resets the static RunConfig flags so other
     * code reading them sees billing as down. A later startServiceConnection rebuilds the client.
     */
    public void onDestroy() {
        Logg.billing(TAG, "Destroying myBillingManager.");
        if (mBillingClient != null) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }
        mIsServiceConnected = false;
        RunConfig.BILLING_CONNECTING = false;
        RunConfig.BILLING_CONNECTED = false;
        RunConfig.BILLING_HAS_VALID_SKU = false;
    }

    /**
     * Only an OK acknowledge notifies the listener; any other code is logged and produces no
     * callback.
     */
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        Logg.billing(TAG, "onAcknowledgePurchaseResponse BillingResponseCode=" + result.getResponseCode());
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Logg.billing(TAG, "AcknowledgePurchase successful. Granting upgrade");
            mBillingUpdatesListener.onPurchaseAcknowledged();
        } else {
            Logg.billing(TAG, "AcknowledgePurchase unsuccessful. BillingResponseCode=" + result.getResponseCode());
        }
    }

    /**
     * Does nothing when a client already exists, so it is safe to call on every connection
     * attempt. Pending purchases are enabled on the builder.
     */
    void initBillingClient() {
        if (mBillingClient == null) {
            mBillingClient = BillingClient.newBuilder(mActivity).setListener(this::onPurchasesUpdated).enablePendingPurchases().build();
        }

    }

    /**
     * Connects and, on success, notifies the listener, records subscription support, clears and
     * re-queries purchases, then fetches INAPP product details if the cache is empty. The
     * service-disconnect handler also calls it for reconnects.
     */
    void startConnection() {
        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                mBillingUpdatesListener.onBillingClientSetupFinished();

                // Cached here; areSubscriptionsSupported asks the client again on each call
                // instead of reading this field.
                mSubscriptionsSupported = mBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode() == BillingClient.BillingResponseCode.OK;

                //Let's query all purchases in order to make sure that we have updated purchases
                mPurchases.clear();

                // query Inapp first, then subs
                queryPurchases(BillingClient.SkuType.INAPP);
                // The SUBS call returns early inside queryPurchases, so only the INAPP query
                // reaches the client.
                queryPurchases(BillingClient.SkuType.SUBS);

                // Query for SKU details only if we have no values already
                if (mProductDetails.isEmpty()) {
                    // Skipped when details are already cached; a disconnect clears mHasValidSku
                    // but leaves this cache intact, so a reconnect does not refetch.
                    queryProductDetailsAsync(BillingClient.SkuType.INAPP, getProductDetailsParams(BillingClient.SkuType.INAPP));

                    if (mSubscriptionsSupported) {
                        // Subscription products are not queried
                    }
                }
            }
        });
    }

    public boolean isBillingConnected() {
        return mIsServiceConnected;
    }

    /**
     * Reports mHasValidSku, which a disconnect resets even though mProductDetails keeps its
     * entries.
     */
    public boolean hasValidSku() {
        return mHasValidSku;
    }


    /**
     * Handles the purchase
     * <p>Note: Notice that for each purchase, we check if signature is valid on the client.
     * It's recommended to move this check into your backend.
     * See {@link Security#verifyPurchase(String, String, String)}
     * </p>
     *
     * @param billingResult Result of the purchase
     */

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchaseList) {
        // Handles results from a purchase flow started by launchBillingFlow. Purchases are
        // processed only on OK; every other code is logged, and the listener then hears about the
        // list whatever the code.
        Logg.billing(TAG + "onPurchasesUpdated", "USER COMPLETED A PURCHASE FLOW INTERACTION");
        // A null list returns before the listener call, so the host gets no onPurchasesUpdated for
        // this result.
        if (purchaseList == null) {
            Logg.billing(TAG + "onPurchasesUpdated", "BillingResult=" + getBRC(billingResult.getResponseCode()) + "...User just completed a successful purchase flow but we got an null purchaseList.");
            return;
        }
        // Codes not listed fall through without logging and still reach the listener call below.
        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                // An empty list on OK leaves the switch without processing anything, but the
                // listener is still called with that empty list.
                if (purchaseList.isEmpty()) {
                    Logg.billing(TAG + "onPurchasesUpdated", "ERROR: User just completed a successful purchase flow but we got an empty purchaseList.");
                    break;
                }
                Logg.billing(TAG + "onPurchasesUpdated", "User just completed a successful purchase.");
                // Each purchase is signature-checked and, if it passes, recorded and acknowledged
                // through handlePurchase.
                for (Purchase purchase : purchaseList) {
                    handlePurchase(purchase);
                }
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Logg.billing(TAG + "onPurchasesUpdated", "User was thinking about making a new purchase, but cancelled.");
                break;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                Logg.billing(TAG + "onPurchasesUpdated", "BillingResult=SERVICE_DISCONNECTED");
                break;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                Logg.billing(TAG + "onPurchasesUpdated", "BillingResult=SERVICE_UNAVAILABLE");
                break;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                Logg.billing(TAG + "onPurchasesUpdated", "BillingResult=BILLING_UNAVAILABLE");
                break;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                Logg.billing(TAG + "onPurchasesUpdated", "BillingResult=ITEM_UNAVAILABLE");
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                Logg.billing(TAG + "onPurchasesUpdated", "BillingResult=DEVELOPER_ERROR");
                break;
            case BillingClient.BillingResponseCode.ERROR:
                Logg.billing(TAG + "onPurchasesUpdated", "BillingResult=ERROR");
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                Logg.billing(TAG + "onPurchasesUpdated", "BillingResult=ITEM_ALREADY_OWNED");
                break;
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                Logg.billing(TAG + "onPurchasesUpdated", "BillingResult=ITEM_NOT_OWNED");
                break;
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                Logg.billing(TAG + "onPurchasesUpdated", "BillingResult=SERVICE_TIMEOUT");
                break;
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                Logg.billing(TAG + "onPurchasesUpdated", "BillingResult=FEATURE_NOT_SUPPORTED");
                break;
        }

        // Runs after any acknowledge request has only been sent, so the host may see the purchase
        // before onPurchaseAcknowledged arrives.
        mBillingUpdatesListener.onPurchasesUpdated(purchaseList);
    }

    /**
     * Start a purchase flow
     */
    public void initiatePurchaseFlow(final String skuId) {
        // Delegates with no old SKU and no purchase token.
        initiatePurchaseFlow(skuId, null, null);
    }


    /**
     * Start a purchase or subscription replace flow
     */
    public void initiatePurchaseFlow(final String skuId, final String oldSku, final String purchaseToken) {
        //In case we could not query for skus
        if (mProductDetails.isEmpty()) {
            // With an empty cache nothing is launched and no callback fires, so the host gets no
            // signal that the flow did not start.
            Logg.billing(TAG + "initiatePurchaseFlow", "Unable to initiate purchase flow because of empty mProductDetails list.  Most likely due to no internet connection when querying for skus available for purchase.");
            return;
        }
        // This loop and the one inside the SUBS branch only log; they do not affect which product
        // or offer is chosen.
        Logg.billing(TAG + "initiatePurchaseFlow", "mProductDetails size=" + mProductDetails.size());
        for (ProductDetails pd : mProductDetails) {
            Logg.billing(TAG + "initiatePurchaseFlow", "ProductId = " + pd.getProductId());
        }
        ProductDetails tempPd = null;
        // Takes the first cached product whose id equals skuId exactly.
        for (ProductDetails pd : mProductDetails) {
            if (pd.getProductId().equals(skuId)) {
                Logg.billing(MyBillingManager.TAG, "Found '" + skuId + "' in mProductDetails. Assigning it to 'tempPd'");
                tempPd = pd;
                break;
            }
        }
        // An unknown id returns silently without any listener callback.
        if (tempPd == null) {
            Logg.billing(MyBillingManager.TAG, "Launching in-app purchase flow failed because ProductDetails was null...returning early");
            return;
        }
        // INAPP products keep this empty offer token; only a SUBS product replaces it.
        String offerToken = "";
        if (tempPd.getProductType().equals(BillingClient.SkuType.SUBS)) {
            Logg.billing(MyBillingManager.TAG, "productDetails Name=" + tempPd.getName() + " Title=" + tempPd.getTitle());
            for (ProductDetails.SubscriptionOfferDetails sod : tempPd.getSubscriptionOfferDetails()) {
                for (int i = 0; i < sod.getPricingPhases().getPricingPhaseList().size(); i++) {
                    Logg.billing(TAG, "(" + i + ") SubscriptionOfferDetails offerToken=" + sod.getOfferToken() +
                            " PricingPhaseList.price=" + sod.getPricingPhases().getPricingPhaseList().get(i).getFormattedPrice() +
                            " billing period=" + sod.getPricingPhases().getPricingPhaseList().get(i).getBillingPeriod() +
                            " tag=" + (sod.getOfferTags().isEmpty() ? "no tag" : sod.getOfferTags()));
                }

            }
            // The first listed subscription offer is the one used; the loop above only logs the
            // offers.
            offerToken = tempPd.getSubscriptionOfferDetails().get(0).getOfferToken();
        }

        // Final copies are needed because the anonymous Runnable captures these values.
        final ProductDetails productDetails = tempPd;
        final String finalOfferToken = offerToken;
        Logg.billing(MyBillingManager.TAG, "Launching purchaseflow with offerToken=" + finalOfferToken);
        // Runs immediately when connected; otherwise the flow launches from the success callback
        // of a new connection, or not at all if setup fails.
        executeServiceRequest(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                Logg.billing(MyBillingManager.TAG, "Launching in-app purchase flow. Replace old SKU? " + (oldSku != null));
                // The flow is built for this single product and offer; oldSku appears only in the
                // log line above.
                ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>(Arrays.asList(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(finalOfferToken).build()));
                BillingFlowParams params = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();

                // The result of the flow arrives later through onPurchasesUpdated; the returned
                // BillingResult is ignored here.
                mBillingClient.launchBillingFlow(mActivity, params);
            }
        });

    }

    /**
     * Returns the Activity that was passed to the constructor.
     */
    public Context getContext() {
        return mActivity;
    }

    //Note: This could fail due to no internet connectivity so we will have to handle failures
    public void queryProductDetailsAsync(final String productType, final QueryProductDetailsParams params) {
        //Trying to avoid race conditions
        if (productType.equals(BillingClient.SkuType.INAPP)) {
            // Only INAPP has an in-progress guard; a type that is neither INAPP nor SUBS goes
            // straight to the client.
            if (mIsQueryingProductDetailsINAPP) {
                Logg.billing(TAG, "Querying 'INAPP' product details is already in progress.");
                return;
            }
            mIsQueryingProductDetailsINAPP = true;
        } else if (productType.equals(BillingClient.SkuType.SUBS)) {
            // SUBS product details are never requested and this path triggers no listener
            // callback.
            Logg.billing(TAG, "queryProductDetailsAsync(): BILLING_SUBS_ENABLED=FALSE");
            return;
        }

        Logg.billing(TAG, "Querying product details..." + productType);

        // The request may wait for a connection; if setup fails, it is dropped and the INAPP flag
        // stays set.
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                mBillingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                        // The callback does not carry the requested type, so it is taken from the
                        // first returned product; an empty list leaves it as an empty string, so
                        // neither branch below runs.
                        String productType = "";
                        if (productDetailsList != null && !productDetailsList.isEmpty()) {
                            productType = productDetailsList.get(0).getProductType();
                        }
                        Logg.billing(TAG + "onProductDetailsResponse", "type=" + productType + " size=" + productDetailsList.size());
                        // Removing the old entries before addAll makes a re-query replace rather
                        // than duplicate: a cache holding one INAPP product that gets the same
                        // product back ends with one entry, not two.
                        if (productType.equals(BillingClient.SkuType.INAPP)) {
                            clearProductDetailsForType(BillingClient.SkuType.INAPP);
                            mIsQueryingProductDetailsINAPP = false;
                        } else if (productType.equals(BillingClient.SkuType.SUBS)) {
                            clearProductDetailsForType(BillingClient.SkuType.SUBS);
                            mIsQueryingProductDetailsSUBS = false;
                        }

                        // Only OK changes the cache; every other code is logged and the old
                        // entries of other types stay.
                        switch (billingResult.getResponseCode()) {
                            case BillingClient.BillingResponseCode.OK:
                                Logg.billing(TAG + "onProductDetailsResponse", productType + " BillingResult=OK");
                                if (!productDetailsList.isEmpty()) {
                                    mProductDetails.addAll(productDetailsList);
                                    // A valid SKU means at least one product came back with an OK
                                    // result.
                                    mHasValidSku = true;
                                    RunConfig.BILLING_HAS_VALID_SKU = true;
                                }
                                Logg.billing(TAG + "onProductDetailsResponse", "mProductDetails total size=" + mProductDetails.size());
                                break;
                            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                                Logg.billing(TAG + "onProductDetailsResponse", "BillingResult=SERVICE_DISCONNECTED");
                                break;
                            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                                Logg.billing(TAG + "onProductDetailsResponse", "BillingResult=SERVICE_UNAVAILABLE");
                                break;
                            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                                Logg.billing(TAG + "onProductDetailsResponse", "BillingResult=BILLING_UNAVAILABLE");
                                break;
                            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                                Logg.billing(TAG + "onProductDetailsResponse", "BillingResult=ITEM_UNAVAILABLE");
                                break;
                            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                                Logg.billing(TAG + "onProductDetailsResponse", "BillingResult=DEVELOPER_ERROR");
                                break;
                            case BillingClient.BillingResponseCode.ERROR:
                                Logg.billing(TAG + "onProductDetailsResponse", "BillingResult=ERROR");
                                break;
                            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                                Logg.billing(TAG + "onProductDetailsResponse", "BillingResult=ITEM_ALREADY_OWNED");
                                break;
                            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                                Logg.billing(TAG + "onProductDetailsResponse", "BillingResult=ITEM_NOT_OWNED");
                                break;
                            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                                Logg.billing(TAG + "onProductDetailsResponse", "BillingResult=SERVICE_TIMEOUT");
                                break;
                            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                                Logg.billing(TAG + "onProductDetailsResponse", "BillingResult=FEATURE_NOT_SUPPORTED");
                                break;
                            case BillingClient.BillingResponseCode.USER_CANCELED:
                                Logg.billing(TAG + "onProductDetailsResponse", "BillingResult=USER_CANCELLED");
                                break;
                        }
                        // Called after every response, so the host must check the cache or
                        // hasValidSku itself.
                        mBillingUpdatesListener.onProductDetailsUpdated();
                    }


                });
            }
        });
    }

    /**
     * Collects matches first and removes them afterwards, because removing from mProductDetails
     * while iterating it would throw ConcurrentModificationException. An empty cache returns
     * before the scan.
     */
    public void clearProductDetailsForType(final String skuType) {
        List<ProductDetails> removeList = new ArrayList<>();
        if (mProductDetails.isEmpty()) {
            return;
        }
        for (ProductDetails pd : mProductDetails) {
            if (pd.getProductType().equals(skuType)) {
                removeList.add(pd);
            }
        }
        if (!removeList.isEmpty()) {
            mProductDetails.removeAll(removeList);
            Logg.billing(TAG + "clearProductDetailsForType", "clearing mProductDetails type=" + skuType);
        } else {
            Logg.billing(TAG + "clearProductDetailsForType", "removeList was empty for type=" + skuType);
        }
    }

    /**
     * Consume the given purchase (Mark it as redeemed or "consumed")
     */
    public void consumeAsync(final String purchaseToken) {

        // The set is created on the first call, so the duplicate check can only hit on later
        // calls.
        if (mTokensToBeConsumed == null) {
            mTokensToBeConsumed = new HashSet<>();
        } else if (mTokensToBeConsumed.contains(purchaseToken)) {
            Log.i(TAG, "Token was already scheduled to be consumed - skipping...");
            return;
        }
        // The token is recorded before the request is sent, so a failed consume cannot be retried
        // through this method with the same token.
        mTokensToBeConsumed.add(purchaseToken);


        // Forwards every outcome; the host must check the code to know whether the consume
        // succeeded.
        final ConsumeResponseListener onConsumeListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String consumedToken) {
                mBillingUpdatesListener.onConsumeFinished(consumedToken, billingResult.getResponseCode());

            }
        };

        // Built here so the Runnable only has to send the request, whether it runs now or after
        // reconnecting.
        final ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();

        // Generate a request to consume
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                // Runs directly if connected, or from the success callback of a new connection.
                mBillingClient.consumeAsync(consumeParams, onConsumeListener);
            }
        });
    }

    /**
     * Returns -1 until the first setup finishes, then the latest setup response code.
     */
    public int getBillingClientResponseCode() {
        return mBillingClientResponseCode;
    }

    /**
     * Handle a new purchase
     *
     * @param purchase The new purchase
     */
    private void handlePurchase(Purchase purchase) {
        // A purchase that fails verification is not recorded or acknowledged and produces no
        // callback of its own.
        if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
            Logg.billing(TAG + "handlePurchase", "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
            return;
        }

        Logg.billing(TAG + "handlePurchase", "Got a verified purchase: " + purchase);

        // Verified purchases go on to state checking and acknowledgement.
        acknowledgePurchase(purchase);

    }

    private void acknowledgePurchase(Purchase purchase) {
        // Only PURCHASED purchases are recorded or acknowledged; any other state, such as pending,
        // is just logged.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Added before the acknowledged check, so purchases that were already acknowledged
            // also land in the list.
            mPurchases.add(purchase);
            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged()) {
                // The log names only the first product id on the purchase.
                Logg.billing(TAG + "acknowledgePurchase", "Attempting to acknowledge purchase '" + purchase.getProducts().get(0) + "'");
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                // The result comes back to onAcknowledgePurchaseResponse, which tells the listener
                // on OK.
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, this::onAcknowledgePurchaseResponse);
            } else {
                Logg.billing(TAG + "acknowledgePurchase", "Purchase '" + purchase.getProducts().get(0) + "' has already been acknowledged.");
            }
        } else {
            Logg.billing(TAG + "acknowledgePurchase", "Unable to acknowledge purchase. PurchaseState " + purchase.getPurchaseState() + " is invalid.");
        }
    }


    /**
     * Asks the client on every call. It needs a non-null client, so it must not be called after
     * onDestroy until a new connection has rebuilt it.
     */
    public boolean areSubscriptionsSupported() {
        BillingResult billingResult = mBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "areSubscriptionsSupported() got an error response: " + billingResult);
        }
        return billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Sends a history query for the given type. The records are only logged: nothing is cached and
     * no listener method is called. There is no in-progress guard, so calls can overlap.
     */
    public void queryPurchaseHistory(final String productType) {
        Logg.billing(TAG + "queryPurchaseHistory", "Querying purchase history for type '" + productType + "'");
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {

                mBillingClient.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder().setProductType(productType).build(), new PurchaseHistoryResponseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> productHistoryRecordList) {
                        Logg.billing(TAG + "onPurchaseHistoryResponse", "Finished querying purchase history '" + productType + "'");
                        // Records are logged only for an OK result with a non-empty list.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !productHistoryRecordList.isEmpty()) {
                            // Process the result.
                            for (PurchaseHistoryRecord ph : productHistoryRecordList) {
                                Logg.billing(TAG + "onPurchaseHistoryResponse", ph.toString());
                            }

                        }
                    }
                });
            }
        });
    }

    /**
     * INAPP queries are guarded against overlap and SUBS returns early; any other type goes to the
     * client without a guard.
     */
    public void queryPurchases(final String productType) {
        Logg.billing(TAG, "Querying purchases..." + productType);
        if (productType.equals(BillingClient.SkuType.INAPP)) {
            // A second INAPP query while one is pending returns without any callback.
            if (mIsQueryingPurchasesINAPP) {
                Logg.billing(TAG, "queryPurchases INAPP is already in progress...returning early");
                return;
            } else {
                mIsQueryingPurchasesINAPP = true;
            }
        } else if (productType.equals(BillingClient.SkuType.SUBS)) {
            // SUBS purchases are never requested, so the SUBS in-progress flag is never set by
            // this method.
            Logg.billing(TAG, "queryPurchases(): BILLING_SUBS_ENABLED=FALSE");
            return;
        }
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                final long time = System.currentTimeMillis();
                mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(), new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        //reset "isQueryingPurchases" variable to false
                        if (productType.equals(BillingClient.SkuType.INAPP)) {
                            // Clearing the flag first lets the combined-report check below see
                            // this query as finished.
                            mIsQueryingPurchasesINAPP = false;
                        } else if (productType.equals(BillingClient.SkuType.SUBS)) {
                            mIsQueryingPurchasesSUBS = false;
                        }
                        Logg.billing(TAG + "onQueryPurchasesResponse", "Finished querying for purchases for type '" + productType + "'");

                        // For a null result or a null list, the raw values go to the listener and
                        // mPurchases is left untouched.
                        if (billingResult == null) {
                            Logg.billing(TAG + "onQueryPurchasesResponse", "billingResult is null...returning early");
                            mBillingUpdatesListener.onQueryPurchasesResponse(billingResult, purchases);
                            return;
                        }
                        if (purchases == null) {
                            Logg.billing(TAG + "onQueryPurchasesResponse", "purchase list is null...returning early");
                            mBillingUpdatesListener.onQueryPurchasesResponse(billingResult, purchases);
                            return;
                        }
                        // Only OK records purchases or notifies the listener; every other code is
                        // just logged.
                        switch (billingResult.getResponseCode()) {
                            case BillingClient.BillingResponseCode.OK:
                                Logg.billing(TAG + "onQueryPurchasesResponse", "BillingResult=OK");
                                if (purchases.isEmpty()) {
                                    Logg.billing(TAG + "onQueryPurchasesResponse", "BillingResult=OK but purchase list is empty for ProductType=" + productType);
                                } else {
                                    for (Purchase purchase : purchases) {
                                        Logg.billing(TAG + "onQueryPurchasesResponse", "purchase=" + purchase.toString());
                                        // Each purchase is recorded here and then passed to
                                        // handlePurchase for verification and acknowledgement.
                                        mPurchases.add(purchase);
                                        handlePurchase(purchase);
                                    }

                                }
                                // Reports only when neither purchase query is pending. For
                                // example, an INAPP response clears its flag above; the SUBS flag
                                // is false, so the listener receives the whole mPurchases list.
                                if (!mIsQueryingPurchasesINAPP && !mIsQueryingPurchasesSUBS) {
                                    mBillingUpdatesListener.onQueryPurchasesResponse(billingResult, mPurchases);
                                }
                                break;
                            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                                Logg.billing(TAG + "onQueryPurchasesResponse", "BillingResult=SERVICE_DISCONNECTED");
                                break;
                            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                                Logg.billing(TAG + "onQueryPurchasesResponse", "BillingResult=SERVICE_UNAVAILABLE");
                                break;
                            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                                Logg.billing(TAG + "onQueryPurchasesResponse", "BillingResult=BILLING_UNAVAILABLE");
                                break;
                            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                                Logg.billing(TAG + "onQueryPurchasesResponse", "BillingResult=ITEM_UNAVAILABLE");
                                break;
                            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                                Logg.billing(TAG + "onQueryPurchasesResponse", "BillingResult=DEVELOPER_ERROR");
                                break;
                            case BillingClient.BillingResponseCode.ERROR:
                                Logg.billing(TAG + "onQueryPurchasesResponse", "BillingResult=ERROR");
                                break;
                            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                                Logg.billing(TAG + "onQueryPurchasesResponse", "BillingResult=ITEM_ALREADY_OWNED");
                                break;
                            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                                Logg.billing(TAG + "onQueryPurchasesResponse", "BillingResult=ITEM_NOT_OWNED");
                                break;
                            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                                Logg.billing(TAG + "onQueryPurchasesResponse", "BillingResult=SERVICE_TIMEOUT");
                                break;
                            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                                Logg.billing(TAG + "onQueryPurchasesResponse", "BillingResult=FEATURE_NOT_SUPPORTED");
                                break;
                            case BillingClient.BillingResponseCode.USER_CANCELED:
                                Logg.billing(TAG + "onQueryPurchasesResponse", "BillingResult=USER_CANCELLED");
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Starts an asynchronous connection and runs executeOnSuccess only after an OK setup. Every
     * setup result, success or failure, reaches onBillingClientSetupFinished.
     */
    public void startServiceConnection(final Runnable executeOnSuccess) {
        Logg.billing(TAG, "Starting billing service connection.");
        // The flags are set before the asynchronous call so that onResume sees a connection as
        // pending and does not start another.
        RunConfig.BILLING_CONNECTING = true;
        mIsServiceConnecting = true;
        // Rebuilds the client if onDestroy nulled it.
        initBillingClient();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                final int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    Logg.billing(TAG, "Setup finished successfully. Response code: " + billingResult.getResponseCode());
                    //Billing Client is ready to use, send callback
                    RunConfig.BILLING_CONNECTED = true;
                    RunConfig.BILLING_CONNECTING = false;
                    // A successful setup restores the full budget of three automatic reconnects.
                    mServiceConnectionRetries = 3; //reset to 3 service connection retries
                    mIsServiceConnected = true;
                    mIsServiceConnecting = false;
                    // The queued work runs before the listener's setup callback below, so its
                    // requests are already sent when the host is told setup finished.
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                } else {
                    mIsServiceConnected = false;
                    mIsServiceConnecting = false;
                    RunConfig.BILLING_CONNECTED = false;
                    RunConfig.BILLING_CONNECTING = false;
                    Logg.billing(TAG, "Setup finished with problems. Response code:" + billingResult.getResponseCode());
                }
                // Stored for getBillingClientResponseCode on success and on failure.
                mBillingClientResponseCode = billingResult.getResponseCode();

                // Called for failed setups too; the host must check isBillingConnected or the
                // response code.
                mBillingUpdatesListener.onBillingClientSetupFinished();
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Reset the connection state and try to re-connect while retries remain
                Logg.billing(TAG, "onBillingServiceDisconnected");
                // Clears the connection and SKU state, but keeps mProductDetails and mPurchases.
                mIsServiceConnected = false;
                mIsServiceConnecting = false;
                mHasValidSku = false;
                RunConfig.BILLING_HAS_VALID_SKU = false;
                RunConfig.BILLING_CONNECTED = false;
                RunConfig.BILLING_CONNECTING = false;
                // Allows at most three automatic reconnects between successful setups. For
                // example, with 3 left, three disconnects in a row without a successful setup
                // reduce it to 0, and a fourth disconnect no longer reconnects; onResume can still
                // start a connection.
                if (mServiceConnectionRetries > 0) {
                    mServiceConnectionRetries--;
                    startConnection();
                }
            }
        });
    }


    /**
     * When not connected, the runnable becomes the success action of a new connection; if that
     * setup fails, the runnable is dropped and nothing reports it.
     */
    private void executeServiceRequest(Runnable runnable) {
        if (mIsServiceConnected) {
            runnable.run();
        } else {
            startServiceConnection(runnable);
        }
    }

    /**
     * Verifies that the purchase was signed correctly for this developer's public key.
     * <p>Note: It's strongly recommended to perform such check on your backend since hackers can
     * replace this method with "constant true" if they decompile/rebuild your app.
     * </p>
     */
    private static boolean verifyValidSignature(String signedData, String signature) {
        // Checks the data against RunConfig.APP_KEY. An IOException counts as a failed check, so
        // the purchase is skipped.
        try {
            return Security.verifyPurchase(RunConfig.APP_KEY, signedData, signature);
        } catch (IOException e) {
            Log.e(TAG, "Got an exception trying to validate a purchase: " + e);
            return false;
        }
    }

    /**
     * Maps a response code to its constant name for logging; any code not listed returns
     * "GET_CODE".
     */
    String getBRC(int responseCode){
        String brc = "GET_CODE";
        switch(responseCode){
            case BillingClient.BillingResponseCode.OK:
                brc = "OK";
                break;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                brc = "SERVICE_DISCONNECTED";
                break;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                brc = "SERVICE_UNAVAILABLE";
                break;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                brc = "BILLING_UNAVAILABLE";
                break;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                brc = "ITEM_UNAVAILABLE";
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                brc = "DEVELOPER_ERROR";
                break;
            case BillingClient.BillingResponseCode.ERROR:
                brc = "ERROR";
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                brc = "ITEM_ALREADY_OWNED";
                break;
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                brc = "ITEM_NOT_OWNED";
                break;
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                brc = "SERVICE_TIMEOUT";
                break;
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                brc = "FEATURE_NOT_SUPPORTED";
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                brc = "USER_CANCELED";
                break;
        }
        return brc;
    }
}
