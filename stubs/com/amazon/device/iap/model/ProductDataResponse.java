package com.amazon.device.iap.model;

import java.util.Set;

/**
 * Stand-in for the Amazon Appstore SDK, which is not served here. Its PurchasingService answers
 * unpaid: no purchase ever goes through.
 * <p/>
 * The answer to a product data request, with the skus the Appstore does not offer. The stand-in
 * is never asked for product data, so it makes none.
 */
public final class ProductDataResponse {

    public enum RequestStatus {
        SUCCESSFUL,
        FAILED,
        NOT_SUPPORTED
    }

    private final RequestStatus requestStatus;
    private final Set<String> unavailableSkus;

    public ProductDataResponse(RequestStatus requestStatus, Set<String> unavailableSkus) {
        this.requestStatus = requestStatus;
        this.unavailableSkus = unavailableSkus;
    }

    public RequestStatus getRequestStatus() {
        return requestStatus;
    }

    public Set<String> getUnavailableSkus() {
        return unavailableSkus;
    }
}
