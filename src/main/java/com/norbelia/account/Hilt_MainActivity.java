package com.norbelia.account;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.norbelia.total.activity.base.AGBaseActivity;

public abstract class Hilt_MainActivity extends AGBaseActivity implements wg.b_2 {
    private volatile ug.a_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * The listener fires once a context is available, before subclass onCreate code runs.
     */
    Hilt_MainActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MainActivity.this.inject();
            }
        });
    }

    @Override
    public final Object H() {
        return getComponentManager().H();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return tg.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final ug.a_2 getComponentManager() {
        // This uses double-checked locking. The volatile field makes the instance visible to other
        // threads once assigned, and the lock ensures only one manager is created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ug.a_2 createComponentManager() {
        return new ug.a_2(this);
    }

    protected void inject() {
        // This guards against injecting twice if the listener fires again.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ActivityInjector) H()).injectMainActivity((MainActivity) wg.d_2.a(this));
    }
}
