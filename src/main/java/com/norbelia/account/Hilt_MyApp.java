package com.norbelia.account;

import androidx.multidex.MultiDexApplication;

import ug.d_2;
import ug.e_2;

public abstract class Hilt_MyApp extends MultiDexApplication implements wg.b_2 {
    private boolean injected = false;
    private final d_2 componentManager = new d_2(new e_2() {
        @Override
        public Object get() {
            return DaggerAccountComponent.builder().contextModule(new vg.a_2(Hilt_MyApp.this)).build();
        }
    });

    @Override
    public final Object H() {
        return getComponentManager().H();
    }

    public final d_2 getComponentManager() {
        return this.componentManager;
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        // This is set before injecting, so a repeat call returns early.
        this.injected = true;
        ((AppInjector) H()).injectApp((MyApp) wg.d_2.a(this));
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate. MyApp calls super first, so fields are set before
        // its bootstrap.
        inject();
        super.onCreate();
    }
}
