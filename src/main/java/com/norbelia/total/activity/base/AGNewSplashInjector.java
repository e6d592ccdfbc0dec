package com.norbelia.total.activity.base;

/**
 * The activity component is cast to this type to inject AGNewSplashActivity.
 */
public interface AGNewSplashInjector {
    void injectSplashActivity(AGNewSplashActivity activity);
}
