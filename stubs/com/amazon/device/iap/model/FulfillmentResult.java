package com.amazon.device.iap.model;

/**
 * Stand-in for the Amazon Appstore SDK, which is not served here. Its PurchasingService answers
 * unpaid: no purchase ever goes through.
 * <p/>
 * What the app did with a receipt, told to PurchasingService.notifyFulfillment.
 */
public enum FulfillmentResult {
    FULFILLED,
    UNAVAILABLE
}
