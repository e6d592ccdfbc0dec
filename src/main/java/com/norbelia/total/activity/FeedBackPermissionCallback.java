package com.norbelia.total.activity;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Holds the activity and request details, because the callback methods receive only the list and a
 * boolean. The static handler then gets all of them together.
 */
public final class FeedBackPermissionCallback implements OnPermissionCallback {
    public final AGFeedBackActivity activity;
    public final boolean flag;
    public final int requestCode;
    public final String permission;

    /**
     * All four values are passed through unchanged on every result; flag2 is stored as flag.
     */
    public FeedBackPermissionCallback(AGFeedBackActivity activity, boolean flag2, int requestCode, String permission) {
        this.activity = activity;
        this.flag = flag2;
        this.requestCode = requestCode;
        this.permission = permission;
    }

    // Forwards the permission result to the activity.
    @Override
    public final void onGranted(List list, boolean z) {
        this.activity.onMediaPermissionGranted(this.flag, this.requestCode, this.permission, list, z);
    }

    // Delegates to the interface's default implementation.
    @Override
    public void onDenied(List list, boolean z) {
        OnPermissionCallback.super.onDenied(list, z);
    }
}
