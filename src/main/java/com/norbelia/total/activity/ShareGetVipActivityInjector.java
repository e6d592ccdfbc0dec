package com.norbelia.total.activity;

/**
 * The component is cast to this type, which must be implemented, or the cast throws.
 */
public interface ShareGetVipActivityInjector {
    void injectShareGetVipActivity(AGShareGetVipActivity shareGetVipActivity);
}
