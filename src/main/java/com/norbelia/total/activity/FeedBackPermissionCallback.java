package com.norbelia.total.activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.d_2;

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
    public final void b(List list, boolean z) {
        AGFeedBackActivity.onMediaPermissionResult(this.activity, this.flag, this.requestCode, this.permission, list, z);
    }

    // Delegates to the interface's default implementation.
    @Override
    public void a(List list, boolean z) {
        d_2.a(this, list, z);
    }
}
