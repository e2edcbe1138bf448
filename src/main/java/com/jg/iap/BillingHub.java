package com.jg.iap;

import android.app.Activity;
import android.content.Context;

import com.jg.iap.amazon.AmazonIAP;
import com.jg.iap.googleplay.GooglePlayIAP;
import com.jg.toolbox.BuildSettings;
import com.jg.toolbox.Logg;

/**
 * BillingHub.java
 * <p/>
 * wrap all billing-related functions
 */
public class BillingHub {
    /**
     * Debugging
     */
    public static final String TAG = "BillingHub";

    /**
     * Callback listener for the outer class. Typically the Activity which will listen to
     * iap callbacks.
     */
    final BillingHubListener billingHubListener;

    /**
     * BillingHubListener is used to communicate with the Activity class that
     * instantiates this object.
     */
    public interface BillingHubListener {
        // Callback method reporting whether access for the given sku is granted.
        void handleUserAccess(String sku, String termSku, boolean isIAPActive, long startTimeMs);
    }

    MyBillingHelper myBillingHelper;

    /**
     * Pass all lifecycle events through the hub to the inner class.
     *
     * @param activity
     * @param billingHubListener
     */
    public BillingHub(final Activity activity, final BillingHubListener billingHubListener) {
        this.billingHubListener = billingHubListener;
        if (BuildSettings.AMAZON) {
            initAmazonIAP(activity);
        } else {
            initGoogleBilling(activity);
        }
    }

    private void initGoogleBilling(Activity activity) {
        myBillingHelper = new GooglePlayIAP(activity, billingHubListener);
    }

    private void initAmazonIAP(Context activity) {
        myBillingHelper = new AmazonIAP(activity, billingHubListener);
    }

    public void initiatePurchase(String sku) {
        myBillingHelper.initiatePurchase(sku);
    }

    public void onResume() {
        Logg.log(TAG, "onResume");
        myBillingHelper.onResume();
    }

    public void onDestroy() {
        Logg.log(TAG, "onDestroy");
        myBillingHelper.onDestroy();
    }

    public boolean isReadyForPurchaseFlow() {
        return myBillingHelper.isReadyForPurchaseFlow();
    }

    public boolean isSetup() {
        return myBillingHelper.isSetup();
    }
}
