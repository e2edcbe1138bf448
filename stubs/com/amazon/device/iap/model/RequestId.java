package com.amazon.device.iap.model;

import java.util.UUID;

/**
 * Stand-in for the Amazon Appstore SDK, which is not served here. Its PurchasingService answers
 * unpaid: no purchase ever goes through.
 * <p/>
 * Names one request to PurchasingService; each request gets a fresh one.
 */
public final class RequestId {

    private final String id = UUID.randomUUID().toString();

    @Override
    public String toString() {
        return id;
    }
}
