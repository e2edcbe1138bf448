package com.amazon.device.iap;

import android.content.Context;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Amazon Appstore SDK, which is not served here. Its PurchasingService answers
 * unpaid: no purchase ever goes through.
 * <p/>
 * Each request answers the registered listener at once, on the caller's thread, before it returns
 * its RequestId. The user is the stand-in's own: an id made once per run, and the marketplace of
 * the registering context's locale. getUserData answers SUCCESSFUL with that user;
 * getPurchaseUpdates answers SUCCESSFUL with no receipts; purchase answers FAILED with no receipt;
 * notifyFulfillment records the result against the receipt id in {@link #fulfillments}.
 */
public final class PurchasingService {

    private static final String USER_ID = "sandbox-" + UUID.randomUUID();

    /**
     * The fulfillment results told to notifyFulfillment, by receipt id.
     */
    public static final Map<String, FulfillmentResult> fulfillments = new HashMap<>();

    private static PurchasingListener purchasingListener;
    private static UserData userData;

    private PurchasingService() {
    }

    public static void registerListener(Context context, PurchasingListener listener) {
        purchasingListener = listener;
        userData = new UserData(USER_ID, context.getResources().getConfiguration().getLocales().get(0).getCountry());
    }

    public static RequestId getUserData() {
        RequestId requestId = new RequestId();
        purchasingListener.onUserDataResponse(new UserDataResponse(requestId,
                UserDataResponse.RequestStatus.SUCCESSFUL, userData));
        return requestId;
    }

    public static RequestId getPurchaseUpdates(boolean reset) {
        RequestId requestId = new RequestId();
        purchasingListener.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(requestId,
                PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL, userData, new ArrayList<Receipt>(), false));
        return requestId;
    }

    public static RequestId purchase(String sku) {
        RequestId requestId = new RequestId();
        // No Appstore takes the payment, so the purchase of any sku fails and leaves no receipt.
        purchasingListener.onPurchaseResponse(new PurchaseResponse(requestId,
                PurchaseResponse.RequestStatus.FAILED, userData, null));
        return requestId;
    }

    public static void notifyFulfillment(String receiptId, FulfillmentResult fulfillmentResult) {
        fulfillments.put(receiptId, fulfillmentResult);
    }
}
