/*
 * Binds the full-screen web layout, holding its close view and WebView as fields. inflate builds
 * the tree detached, and bind, through the private constructor, looks up both ids once.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;

/** View binding of activity_webview_full.xml. */
public final class ActivityWebviewFullBinding implements ViewBinding {
    private final View rootView;
    public final View closeButton;
    public final WebView webView;

    private ActivityWebviewFullBinding(View root) {
        rootView = root;
        closeButton = root.findViewById(R.id.close_button);
        // The WebView type means any other widget under web_view throws ClassCastException here
        // rather than later.
        webView = root.findViewById(R.id.web_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityWebviewFullBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_webview_full, null, false));
    }

    public static ActivityWebviewFullBinding bind(View root) {
        return new ActivityWebviewFullBinding(root);
    }
}
