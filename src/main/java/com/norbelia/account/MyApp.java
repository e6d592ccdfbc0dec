/*
 * The application class starts its SDKs through AppBootstrap, passing this app and null, after the
 * parent onCreate has injected it.
 */
package com.norbelia.account;

import androidx.compose.runtime.internal.StabilityInferred;

import app.startup.AppBootstrap;

@StabilityInferred(parameters = 1)
public final class MyApp extends Hilt_MyApp {

    @Override
    public void onCreate() {
        super.onCreate();
        AppBootstrap.INSTANCE.initSdks(this, null);
    }
}
