/*
 * Binds the web page screen as a nested toolbar binding, built from the included layout, plus the
 * WebView; both are resolved when the constructor runs.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;

/** View binding of activity_webview.xml. */
public final class ActivityWebviewBinding implements ViewBinding {
    private final View rootView;
    public final LayoutAgToolbarBinding toolbarLayout;
    public final WebView webView;

    private ActivityWebviewBinding(View root) {
        rootView = root;
        // The included root is found by the include's id, toolbar_layout, and wrapped by
        // LayoutAgToolbarBinding, so toolbar views are reached through toolbarLayout.
        toolbarLayout = LayoutAgToolbarBinding.bind(root.findViewById(R.id.toolbar_layout));
        webView = root.findViewById(R.id.web_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_webview, null, false));
    }

    public static ActivityWebviewBinding bind(View root) {
        return new ActivityWebviewBinding(root);
    }
}
