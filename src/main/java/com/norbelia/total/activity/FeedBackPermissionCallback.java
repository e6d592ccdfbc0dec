package com.norbelia.total.activity;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Holds the activity and request details, because the callback methods receive only the list and a
 * boolean. The static handler then gets all of them together.
 */
public final class FeedBackPermissionCallback implements OnPermissionCallback {
    public final AGFeedBackActivity activity;
    public final boolean video;
    public final int requestCode;
    public final String permission;

    /**
     * All four values are passed through unchanged on every result.
     */
    public FeedBackPermissionCallback(AGFeedBackActivity activity, boolean video, int requestCode, String permission) {
        this.activity = activity;
        this.video = video;
        this.requestCode = requestCode;
        this.permission = permission;
    }

    // Forwards the permission result to the activity.
    @Override
    public final void onGranted(List list, boolean allGranted) {
        this.activity.onMediaPermissionGranted(this.video, this.requestCode, this.permission, list, allGranted);
    }

    // Delegates to the interface's default implementation.
    @Override
    public void onDenied(List list, boolean doNotAskAgain) {
        OnPermissionCallback.super.onDenied(list, doNotAskAgain);
    }
}
