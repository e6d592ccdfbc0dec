/*
 * Main screen activity: onCreate makes the status bar transparent, passes itself to the start-up
 * routine, then installs a back-press callback.
 */
package com.norbelia.total.activity.base;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.compose.runtime.internal.StabilityInferred;

import com.norbelia.total.utils.StatusBarHelper;

import app.startup.AppBootstrap;

/**
 * Back presses are routed to AppBootstrap, with its start-up (rating prompt, start-up strategy) run on every creation.
 */
@StabilityInferred(parameters = 1)
public class AGMainActivity extends Hilt_AGMainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.INSTANCE.setTransparentStatusBar(this);
        AppBootstrap.INSTANCE.runStartup(this);
        // Enabled from the start (true), so back presses reach this callback instead of the
        // dispatcher's default, which would finish the activity.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AppBootstrap.INSTANCE.onBackPressed(AGMainActivity.this, null);
            }
        });
    }
}
