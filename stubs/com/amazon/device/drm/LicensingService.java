package com.amazon.device.drm;

/**
 * Stand-in for the Amazon Appstore SDK, which is not served here. Its PurchasingService answers
 * unpaid: no purchase ever goes through.
 * <p/>
 * Names the mode the Appstore SDK runs in. With no Appstore behind it, the stand-in is always a
 * sandbox.
 */
public final class LicensingService {

    private LicensingService() {
    }

    public static String getAppstoreSDKMode() {
        return "SANDBOX";
    }
}
