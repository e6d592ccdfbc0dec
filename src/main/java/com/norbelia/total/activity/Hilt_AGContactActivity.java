package com.norbelia.total.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.norbelia.total.activity.base.AGBaseActivity;

import component.ComponentProvider;
import component.ContextUnwrapper;
import viewmodelfactory.ViewModelFactoryWrapper;
import componentmanager.ComponentManager;

/**
 * Injects the activity once, when a context first becomes available.
 */
public abstract class Hilt_AGContactActivity extends AGBaseActivity implements ComponentProvider {

    private volatile ComponentManager componentManager;
    private final Object componentLock = new Object();

    private boolean injected = false;

    Hilt_AGContactActivity() {
        // Set up in the constructor so no subclass has to trigger injection.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                    Hilt_AGContactActivity.this.injectActivity();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryWrapper.wrap(this, super.getDefaultViewModelProviderFactory());
    }

    public final ComponentManager getComponentManager() {
        // Double-checked: the volatile read skips the lock once set, and the recheck under the
        // lock stops two threads creating separate managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    protected void injectActivity() {
        // The flag is set first, so injection runs at most once and is not retried if it throws.
        if (!injected) {
            injected = true;
            ((ContactActivityInjector) this.generatedComponent()).injectContactActivity((AGContactActivity) ContextUnwrapper.unwrap(this));
        }
    }
}
