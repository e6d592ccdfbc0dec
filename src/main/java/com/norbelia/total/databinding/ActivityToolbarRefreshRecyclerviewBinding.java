/*
 * Wraps a layout of a toolbar, a refresh layout, a list and an empty view as fields. It has no
 * bind method, so inflate, which calls the constructor directly, is the only way in, and an
 * already inflated tree cannot be wrapped with this class.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;
import com.norbelia.total.view.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding of activity_toolbar_refresh_recyclerview.xml.
 */
public final class ActivityToolbarRefreshRecyclerviewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EmptyView emptyView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    private ActivityToolbarRefreshRecyclerviewBinding(View root) {
        // The root must be a LinearLayout; otherwise the cast throws before any lookup.
        rootView = (LinearLayout) root;
        emptyView = root.findViewById(R.id.emptyView);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        toolbar = root.findViewById(R.id.toolbar);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityToolbarRefreshRecyclerviewBinding inflate(LayoutInflater inflater) {
        // This skips bind and constructs directly; the inflated root is detached, so the caller
        // must attach getRoot().
        return new ActivityToolbarRefreshRecyclerviewBinding(
                inflater.inflate(R.layout.activity_toolbar_refresh_recyclerview, null, false));
    }
}
