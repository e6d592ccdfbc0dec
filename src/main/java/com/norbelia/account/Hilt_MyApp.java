/*
 * Adds Hilt injection to the application. The component manager is built with a supplier that
 * creates a DaggerAccountComponent around an ApplicationContextModule for this app. onCreate
 * injects the app before the superclass runs.
 */
package com.norbelia.account;

import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyApp extends MultiDexApplication implements GeneratedComponentManagerHolder {
    private boolean injected = false;
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerAccountComponent.builder().setContextModule(new ApplicationContextModule(Hilt_MyApp.this)).build();
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ApplicationComponentManager componentManager() {
        return this.componentManager;
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set first, so a later inject call returns without injecting again.
        this.injected = true;
        ((AppInjector) generatedComponent()).injectApp(UnsafeCasts.<MyApp>unsafeCast(this));
    }

    @Override
    public void onCreate() {
        // Injecting before super.onCreate means fields are already set when a subclass's onCreate
        // continues after its super call.
        inject();
        super.onCreate();
    }
}
