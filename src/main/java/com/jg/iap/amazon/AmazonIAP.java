/*
 * Connects the app to Amazon's in-app purchasing service and turns its receipts into access
 * decisions reported through BillingHub.BillingHubListener. The constructor registers an inner
 * PurchasingListener and starts a query sequence for user data and purchase updates, which runs
 * again on each onResume. Two in-progress flags are cleared when the matching response arrives,
 * and they stop a second request of either kind while one is still outstanding. Purchase and
 * purchase-update responses pass each receipt to handleReceipt, which routes entitlements and
 * subscriptions to their own grant paths. These grant paths check the SKU, call handleUserAccess
 * and report a fulfillment result back to PurchasingService, while the user id and marketplace
 * from successful responses are cached in userIapData.
 */
package com.jg.iap.amazon;

import android.content.Context;
import android.util.Log;

import com.amazon.device.drm.LicensingService;
import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;
import com.jg.iap.BillingHub;
import com.jg.iap.MyBillingHelper;
import com.jg.toolbox.Logg;

import java.util.HashSet;
import java.util.Set;

public class AmazonIAP implements MyBillingHelper {
    /**
     * Debugging
     */
    public static final String TAG = "AmazonIAP";
    /**
     * PurchasingListener used at integration time to receive notifications from Amazon.
     */
    private final MyPurchasingListener myPurchasingListener;
    /**
     * amazon user id and marketplace
     *
     * @see #setAmazonUserId(String, String)
     */
    private UserIapData userIapData;

    // Guard against issuing the same query again while one is still pending.
    boolean getUserDataInProgress = false;
    /**
     * Set in runQuerySequence and cleared at the top of onPurchaseUpdatesResponse; the follow-up
     * page request made there for hasMore leaves it false.
     */
    boolean getPurchaseUpdatesInProgress = false;

    /**
     * Callback listener for the outer class. Typically the Activity which will listen to
     * iap callbacks.
     */
    final BillingHub.BillingHubListener billingHubListener;

    /**
     * Initialize AmazonIAP, register the PurchasingListener with the PurchasingService
     * and start querying user data and purchase updates.
     */
    public AmazonIAP(final Context activity, BillingHub.BillingHubListener billingHubListener) {
        Logg.billing(TAG, "Initializing AmazonIAP.");
        // The listener must exist before registerListener below; isSetup reports readiness purely
        // from this final field being non-null.
        myPurchasingListener = new MyPurchasingListener();
        this.billingHubListener = billingHubListener;

        /*
         * PurchasingListener must be registered through PurchasingService.registerListener
         * before calling any other methods on PurchasingService or receiving callbacks.
         */
        PurchasingService.registerListener(activity, myPurchasingListener);
        Logg.billing(TAG, "Appstore SDK Mode: " + LicensingService.getAppstoreSDKMode());

        // Starting the queries in the constructor means handleUserAccess can be invoked once
        // responses arrive, with no further call from the owner.
        runQuerySequence();
    }

    /**
     * Sends getUserData and getPurchaseUpdates unless a request of that kind is still pending;
     * results come back asynchronously to MyPurchasingListener, which clears each flag. Calling
     * this twice before any response therefore sends each request only once.
     */
    void runQuerySequence() {
        if (!getUserDataInProgress) {
            Logg.billing(TAG, "Calling PurchasingService.getUserData");
            // The flag is raised before the request so that the matching response always finds it
            // set and can clear it.
            getUserDataInProgress = true;
            PurchasingService.getUserData();
        }

        if (!getPurchaseUpdatesInProgress) {
            Logg.billing(TAG, "Calling PurchasingService.getPurchaseUpdates");
            getPurchaseUpdatesInProgress = true;
            PurchasingService.getPurchaseUpdates(true);
        }
    }

    @Override
    public void initiatePurchase(String sku) {
        // The outcome is not returned here; it arrives later through onPurchaseResponse.
        Logg.billing(TAG, "Initiating purchase for sku=" + sku);
        PurchasingService.purchase(sku);
    }

    @Override
    public void onResume() {
        // Re-querying on resume picks up purchases or cancellations that happened while the app
        // was away, except where a request of the same kind is still pending.
        runQuerySequence();
    }

    @Override
    public boolean isReadyForPurchaseFlow() {
        // No separate readiness state exists, so this matches isSetup.
        return isSetup();
    }

    @Override
    public boolean isSetup() {
        // The field is final and assigned in the constructor, so this is true for every
        // constructed instance.
        return myPurchasingListener != null;
    }

    /**
     * Give user purchase.
     *
     * @param requestId The purchase request id for this purchase.
     * @param receipt   The user's receipt, which contains the item's sku and purchase receiptId.
     * @param userData  Current user's data.
     */
    public void handleReceipt(final String requestId, final Receipt receipt, final UserData userData) {
        // Receipts of any other product type, such as CONSUMABLE, get no listener call and no
        // fulfillment notice.
        switch (receipt.getProductType()) {
            case ENTITLED:
                handleEntitlementPurchase(receipt, userData);
                break;
            case SUBSCRIPTION:
                handleSubscriptionPurchase(receipt, userData);
                break;
            default:
                break;
        }
    }

    private void handleEntitlementPurchase(Receipt receipt, UserData userData) {
        try {
            // A canceled entitlement is reported as no access with start time 0 and no fulfillment
            // notice is sent.
            if (receipt.isCanceled()) {
                billingHubListener.handleUserAccess(receipt.getSku(), receipt.getTermSku(), false, 0L);
            } else {
                this.grantEntitlementPurchase(receipt, userData);
            }
        } catch (Throwable t) {
            // Catches throwables escaping the grant path, such as one from the listener in its
            // unknown-SKU branch, and reports denied access with start time 0.
            Logg.error(TAG, "Purchase cannot be completed, please retry.", t);
            billingHubListener.handleUserAccess(receipt.getSku(), receipt.getTermSku(), false, 0L);
        }
    }

    private void grantEntitlementPurchase(Receipt receipt, UserData userData) {
        //Confirm that the entitlement purchase identified by this SKU exists.
        final MySku mySku = MySku.fromSku(receipt.getSku());
        // Only UPGRADE qualifies; fromSku returns null for any other SKU, so for example a receipt
        // carrying the subscription SKU reaching here is marked UNAVAILABLE and reported as no
        // access, with its purchase date as the start time.
        if (mySku != MySku.UPGRADE) {
            Logg.billing(TAG, "The SKU [" + receipt.getSku() + "] in the receipt is not valid anymore ");
            PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.UNAVAILABLE);
            billingHubListener.handleUserAccess(receipt.getSku(), receipt.getTermSku(), false, receipt.getPurchaseDate().getTime());
            return;
        }

        try {
            Logg.billing(TAG, "Granting Entitlement Purchase");
            // The listener is told before fulfillment is reported; if the listener throws,
            // FULFILLED is never sent and the catch reports no access instead.
            billingHubListener.handleUserAccess(receipt.getSku(), receipt.getTermSku(), true, receipt.getPurchaseDate().getTime());
            PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
        } catch (Throwable t) {
            Logg.error(TAG, "Failed to grant entitlement purchase, with error " + t.getMessage(), t);
            billingHubListener.handleUserAccess(receipt.getSku(), receipt.getTermSku(), false, receipt.getPurchaseDate().getTime());
        }
    }

    private void saveEntitlementPurchase(Receipt receipt, String sku) {

    }

    /**
     * A canceled subscription reports no access with its purchase date; otherwise the verification
     * result gates the grant, and a false result returns with no listener call.
     */
    public void handleSubscriptionPurchase(Receipt receipt, UserData userData) {
        try {
            if (receipt.isCanceled()) {
                billingHubListener.handleUserAccess(receipt.getSku(), receipt.getTermSku(), false, receipt.getPurchaseDate().getTime());
            } else {

                //TODO(amazon):  do server side receipt verification
                final boolean valid = this.verifyReceiptFromYourService(receipt.getReceiptId(), userData);
                // Returning here sends neither a fulfillment notice nor a listener call.
                if (!valid) {
                    return;
                }
                this.grantSubscriptionPurchase(receipt, userData);
            }
        } catch (Throwable t) {
            //TODO(amazon):  check the list of error cases and decide on you implementation

        }
    }

    /**
     * Unlike the entitlement path, an unknown SKU here gets UNAVAILABLE without any listener call.
     */
    private void grantSubscriptionPurchase(Receipt receipt, UserData userData) {
        //Confirm that the subscription identified by this SKU exists.
        final MySubSku mySku = MySubSku.fromSku(receipt.getSku());
        if (mySku != MySubSku.DIAMOND) {
            Log.w(TAG, "The SKU [" + receipt.getSku() + "] in the receipt is not valid anymore ");
            PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.UNAVAILABLE);
            return;
        }

        try {
            // Same order as the entitlement grant: the listener is notified first, so a throwing
            // listener leaves the receipt without FULFILLED and only logs the error.
            billingHubListener.handleUserAccess(receipt.getSku(), receipt.getTermSku(), true, receipt.getPurchaseDate().getTime());
            PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
        } catch (Throwable t) {
            Log.e(TAG, "Failed to grant entitlement purchase, with error " + t.getMessage());
        }
    }

    private void revokeSubscription(Receipt receipt, String sku) {
    }

    /**
     * Verifies the receipt; currently every receipt is accepted.
     *
     * @param receiptId The receipt id to verify.
     * @param userData  Current user's data.
     */
    private boolean verifyReceiptFromYourService(String receiptId, UserData userData) {
        final boolean verified = true;
        return verified;
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Invoked when a purchase fails.
     *
     * @param sku the sku code
     */
    public void purchaseFailed(final String sku) {
        // The sku may be null when the failed response carried no receipt; nothing here changes
        // state or calls the listener.
        Logg.billing(TAG, "Purchase failed.");
    }

    /**
     * A null id clears the cached data; a new UserIapData is built only when the id differs from
     * the cached one. For example, "a" then "a" keeps the first object, "a" then "b" replaces it,
     * and a changed marketplace for the same id is not picked up.
     */
    public void setAmazonUserId(String amazonUserId, String amazonMarketplace) {
        if (amazonUserId == null) {
            if (userIapData != null) {
                userIapData = null;
            }
        } else if (userIapData == null || !amazonUserId.equals(userIapData.getAmazonUserId())) {
            userIapData = new UserIapData(amazonUserId, amazonMarketplace);
        }
    }

    /**
     * Null until a successful response supplies a user id, and again after a NOT_SUPPORTED
     * user-data response.
     */
    public UserIapData getUserIapData() {
        return userIapData;
    }

    private class MyPurchasingListener implements PurchasingListener {

        /*
         * (non-Javadoc)
         * @see com.amazon.device.iap.PurchasingListener#onUserDataResponse(com.amazon.device.iap.model.UserDataResponse)
         */
        @Override
        public void onUserDataResponse(final UserDataResponse response) {
            // Cleared before the status is checked, so after any outcome, including FAILED, the
            // next runQuerySequence may ask again.
            getUserDataInProgress = false;

            Logg.billing(TAG, "onUserDataResponse: requestId (" + response.getRequestId()
                    + ") userIdRequestStatus: " +
                    response.getRequestStatus() + ")");

            final UserDataResponse.RequestStatus status = response.getRequestStatus();
            switch (status) {
                case SUCCESSFUL:
                    Logg.billing(TAG, "onUserDataResponse: get user id (" + response.getUserData()
                            .getUserId()
                            + ", marketplace (" + response.getUserData().getMarketplace() + ") ");
                    setAmazonUserId(response.getUserData().getUserId(), response.getUserData()
                            .getMarketplace());
                    break;

                // FAILED keeps any previously cached user data, while NOT_SUPPORTED below clears
                // it.
                case FAILED:
                    Logg.billing(TAG, "onUserDataResponse failed, status code is " + status);
                    break;

                case NOT_SUPPORTED:
                    Logg.billing(TAG, "onUserDataResponse not supported, status code is " + status);
                    setAmazonUserId(null, null);
                    break;
            }
        }

        /*
         * (non-Javadoc)
         * @see com.amazon.device.iap.PurchasingListener#onProductDataResponse(com.amazon.device.iap.model.ProductDataResponse)
         */
        @Override
        public void onProductDataResponse(final ProductDataResponse response) {
            // Product data is only logged; nothing is stored or passed to the listener.
            final ProductDataResponse.RequestStatus status = response.getRequestStatus();
            Logg.billing(TAG, "onProductDataResponse: RequestStatus (" + status + ")");

            switch (status) {
                case SUCCESSFUL:
                    Logg.billing(TAG, "onProductDataResponse: successful.  The item data map in "
                            + "this response includes the valid SKUs");

                    final Set<String> unavailableSkus = response.getUnavailableSkus();
                    Logg.billing(TAG, "onProductDataResponse: "
                            + unavailableSkus.size() + " unavailable skus");
                    break;

                case FAILED:
                case NOT_SUPPORTED:
                    Logg.billing(TAG,
                            "onProductDataResponse: failed, should retry request");
                    break;
            }
        }

        /*
         * (non-Javadoc)
         * @see com.amazon.device.iap.PurchasingListener#onPurchaseResponse(com.amazon.device.iap.model.PurchaseResponse)
         */
        @Override
        public void onPurchaseResponse(final PurchaseResponse response) {
            final String requestId = response.getRequestId().toString();
            final String userId = response.getUserData().getUserId();
            final PurchaseResponse.RequestStatus status = response.getRequestStatus();
            Logg.billing(TAG, "onPurchaseResponse: requestId (" + requestId
                    + ") userId (" + userId + ") purchaseRequestStatus (" + status + ")");

            // Only SUCCESSFUL leads to a receipt being handled; ALREADY_PURCHASED, INVALID_SKU and
            // failures make no listener call.
            switch (status) {
                case SUCCESSFUL:
                    final Receipt receipt = response.getReceipt();
                    // The user is cached before the receipt is handled, so it is already current
                    // when the grant runs.
                    setAmazonUserId(response.getUserData().getUserId(),
                            response.getUserData().getMarketplace());

                    Logg.billing(TAG, "onPurchaseResponse: receipt json:" + receipt.toJSON());
                    //Give user the purchase
                    handleReceipt(response.getRequestId().toString(), receipt, response.getUserData());
                    break;

                case ALREADY_PURCHASED:
                    Logg.billing(TAG, "onPurchaseResponse: already purchased, "
                            + "you should verify the entitlement purchase on your side "
                            + "and make sure the purchase was granted to customer");
                    break;

                case INVALID_SKU:
                    Logg.billing(TAG, "onPurchaseResponse: invalid SKU!  onProductDataResponse "
                            + "should have disabled buy button already.");
                    final Set<String> unavailableSkus = new HashSet<>();
                    // No receipt is attached to an unsuccessful purchase response.
                    final Receipt invalidReceipt = response.getReceipt();
                    unavailableSkus.add(invalidReceipt != null ? invalidReceipt.getSku() : null);
                    break;

                case FAILED:
                case NOT_SUPPORTED:
                    Logg.billing(TAG, "onPurchaseResponse: failed so remove purchase request from local storage");
                    final Receipt failedReceipt = response.getReceipt();
                    // FAILED and NOT_SUPPORTED both end here, passing null when no receipt is
                    // attached.
                    purchaseFailed(failedReceipt != null ? failedReceipt.getSku() : null);
                    break;
            }
        }

        /* (non-Javadoc)
         * @see com.amazon.device.iap.PurchasingListener#onPurchaseUpdatesResponse(com.amazon.device.iap.model.PurchaseUpdatesResponse)
         */
        @Override
        public void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse response) {
            // Cleared before the status is checked so that a later runQuerySequence can ask again
            // after any outcome, including FAILED.
            getPurchaseUpdatesInProgress = false;

            Logg.billing(TAG, "onPurchaseUpdatesResponse: requestId (" + response.getRequestId()
                    + ") purchaseUpdatesResponseStatus ("
                    + response.getRequestStatus()
                    + ") userId ("
                    + response.getUserData().getUserId() + ")");

            final PurchaseUpdatesResponse.RequestStatus status = response.getRequestStatus();
            switch (status) {
                case SUCCESSFUL:
                    Logg.billing(TAG, "onPurchaseUpdatesResponse: SUCCESSFUL");
                    setAmazonUserId(response.getUserData().getUserId(), response.getUserData().getMarketplace());
                    // An empty receipt list means nothing is owned: the listener gets empty sku
                    // and termSku, false and start time 0, and the method returns before the
                    // hasMore check.
                    if (response.getReceipts().isEmpty()) {
                        Logg.billing(TAG, "onPurchaseUpdatesResponse: We don't have any receipts to process. Downgrading...");
                        billingHubListener.handleUserAccess("", "", false, 0l);
                        return;
                    }
                    Logg.billing(TAG, "onPurchaseUpdatesResponse: We have " + response.getReceipts().size() + " receipt(s) to process.");
                    // Each receipt is handled in list order, so the listener can receive several
                    // calls; for example, a canceled UPGRADE followed by an active DIAMOND gives
                    // false and then true.
                    for (final Receipt receipt : response.getReceipts()) {
                        handleReceipt(response.getRequestId().toString(), receipt,
                                response.getUserData());
                    }

                    if (response.hasMore()) {
                        // Fetches the next page; its response re-enters this method and goes
                        // through the same receipt handling.
                        PurchasingService.getPurchaseUpdates(true);
                    }
                    break;

                case FAILED:
                case NOT_SUPPORTED:
                    // No retry is scheduled here; the next runQuerySequence, for example from
                    // onResume, sends a new request.
                    Logg.billing(TAG, "onPurchaseUpdatesResponse: failed or not supported, "
                            + "should retry request");
                    break;
            }
        }
    }
}
