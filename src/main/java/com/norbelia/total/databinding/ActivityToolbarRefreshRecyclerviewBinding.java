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
 * View binding of activity_toolbar_refresh_recyclerview.xml, under the names its callers use:
 * c(inflater) inflates; b is the empty view, c the refresh layout, d the list and e the toolbar.
 */
public final class ActivityToolbarRefreshRecyclerviewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EmptyView b;
    public final SmartRefreshLayout c;
    public final RecyclerView d;
    public final Toolbar e;

    private ActivityToolbarRefreshRecyclerviewBinding(View root) {
        rootView = (LinearLayout) root;
        b = root.findViewById(R.id.emptyView);
        c = root.findViewById(R.id.refreshLayout);
        d = root.findViewById(R.id.recyclerView);
        e = root.findViewById(R.id.toolbar);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityToolbarRefreshRecyclerviewBinding c(LayoutInflater inflater) {
        return new ActivityToolbarRefreshRecyclerviewBinding(
                inflater.inflate(R.layout.activity_toolbar_refresh_recyclerview, null, false));
    }
}
