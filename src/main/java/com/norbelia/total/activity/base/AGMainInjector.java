package com.norbelia.total.activity.base;

/**
 * The activity component is cast to this type to inject AGMainActivity.
 */
public interface AGMainInjector {
    void injectMainBaseActivity(AGMainActivity activity);
}
