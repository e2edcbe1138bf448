package com.amazon.device.iap.model;

/**
 * Stand-in for the Amazon Appstore SDK, which is not served here. Its PurchasingService answers
 * unpaid: no purchase ever goes through.
 * <p/>
 * The kind of product a receipt is for.
 */
public enum ProductType {
    ENTITLED,
    SUBSCRIPTION
}
