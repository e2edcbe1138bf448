package com.jg.toolbox;

/**
 * Lifecycle hooks an ad holder receives from its activity.
 */
public interface AdLifeCycles {
    void onCreateAds();
    void onResumeAds();
    void onDestroyAds();
}
