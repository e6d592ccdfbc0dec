/*
 * Base for AGWeatherActivity that performs member injection when the activity's context becomes
 * available. The listener registered by the constructor calls injectActivity. injectActivity casts
 * the activity component to WeatherActivityInjector and passes itself in as AGWeatherActivity. The
 * component is held by an ActivityComponentManager that componentManager builds on first use under
 * a lock.
 */
package com.norbelia.total.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.norbelia.total.activity.base.AGBaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_AGWeatherActivity extends AGBaseActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that the unlocked null check in componentManager never sees a partly built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Package-private; the listener is added here so that it is in place before onCreate
     * dispatches the context-available event.
     */
    Hilt_AGWeatherActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                    Hilt_AGWeatherActivity.this.injectActivity();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The flag is set first, so repeated or nested calls return without injecting again.
     */
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((WeatherActivityInjector) this.generatedComponent()).injectWeatherActivity(UnsafeCasts.<AGWeatherActivity>unsafeCast(this));
        }
    }
}
