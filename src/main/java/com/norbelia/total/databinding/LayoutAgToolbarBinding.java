package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;

/** View binding of layout_ag_toolbar.xml, the toolbar the pages include. */
public final class LayoutAgToolbarBinding implements ViewBinding {
    public final Toolbar agToolbar;

    private LayoutAgToolbarBinding(Toolbar agToolbar) {
        this.agToolbar = agToolbar;
    }

    @Override
    public Toolbar getRoot() {
        return agToolbar;
    }

    public static LayoutAgToolbarBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_ag_toolbar, null, false));
    }

    /** root: the toolbar itself (an include's id replaces the toolbar's own). */
    public static LayoutAgToolbarBinding bind(View root) {
        return new LayoutAgToolbarBinding((Toolbar) root);
    }
}
