/*
 * Base activity that, after the inherited onCreate, notifies the ad manager at creation time
 * through its onResume entry point.
 */
package com.norbelia.total.activity.base;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import app.ads.AdsManager;

@StabilityInferred(parameters = 1)
public class AGNewInsertAdBaseActivity extends AGBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsManager.INSTANCE.onResume(this);
    }

}
