/*
 * Adapts a permission request result to AGWeatherActivity: b passes the activity, the permission
 * list and the flag to AGWeatherActivity.onPermissionResult.
 */
package com.norbelia.total.activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.d_2;

import java.util.List;

public final class WeatherPermissionCallback implements OnPermissionCallback {
    /**
     * The screen that receives the result; it is set once, in the constructor.
     */
    public final AGWeatherActivity activity;

    public WeatherPermissionCallback(AGWeatherActivity activity) {
        this.activity = activity;
    }

    // Forwards the permission result to the activity.
    @Override
    public final void b(List list, boolean z) {
        AGWeatherActivity.onPermissionResult(this.activity, list, z);
    }

    // Delegates to the interface's default implementation.
    @Override
    public void a(List list, boolean z) {
        d_2.a(this, list, z);
    }
}
