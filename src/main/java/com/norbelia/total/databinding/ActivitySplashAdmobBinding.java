/*
 * Binds the splash layout's FrameLayout root and its skip view. Here the lookups run in bind, and
 * the constructor only stores the references it is given.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;

/** View binding of activity_splash_admob.xml. */
public final class ActivitySplashAdmobBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final View skipView;

    private ActivitySplashAdmobBinding(FrameLayout rootView, View skipView) {
        this.rootView = rootView;
        this.skipView = skipView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashAdmobBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_splash_admob, null, false));
    }

    public static ActivitySplashAdmobBinding bind(View root) {
        // Arguments evaluate left to right, so the root cast runs before skipView is looked up,
        // and a root that is not a FrameLayout throws ClassCastException first.
        return new ActivitySplashAdmobBinding((FrameLayout) root, root.findViewById(R.id.skipView));
    }
}
