package com.jg.toolbox;

import android.app.Activity;

/**
 * Small class to handle all possible Ad networks
 *
 */
public class AdHub implements AdLifeCycles {

    /**
     * Callbacks for the outcome of showing an ad.
     */
    public interface AdHubListener
    {
        public void onAdDidShow();
        public void onAdDidNotShow();
        public void onAdClosed();
    }

    /**
     * This class hold a reference to the stuff needed for all ad networks
     * specifically Activity mActivity
     *
     */
    Activity mActivity;

    /**
     *
     * @param activity This sets the internal activity
     */
    public AdHub(Activity activity){

        // initialize
        mActivity = activity;
    }

    /**
     * These lifecycle hooks have empty bodies, so calling them has no effect on ads.
     */
    @Override
    public void onCreateAds() {

    }

    @Override
    public void onResumeAds() {

    }

    @Override
    public void onDestroyAds() {

    }
}
