/*
 * Binds the splash layout's FrameLayout root, its skip view and a container frame. bind does all
 * three lookups and passes the results to a private constructor that only stores them, so inflate
 * and bind are the only ways to get an instance.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;

/** View binding of activity_splash_pangolin.xml. */
public final class ActivitySplashPangolinBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final View skipView;
    /**
     * splashContainer is a FrameLayout, so callers can add a view into it at run time, while
     * skipView stays a plain View.
     */
    public final FrameLayout splashContainer;

    private ActivitySplashPangolinBinding(FrameLayout rootView, View skipView, FrameLayout splashContainer) {
        this.rootView = rootView;
        this.skipView = skipView;
        this.splashContainer = splashContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashPangolinBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_splash_pangolin, null, false));
    }

    public static ActivitySplashPangolinBinding bind(View root) {
        // Arguments evaluate left to right: the root cast runs first, then the two lookups beneath
        // it.
        return new ActivitySplashPangolinBinding((FrameLayout) root, root.findViewById(R.id.skipView),
                root.findViewById(R.id.splashContainer));
    }
}
