package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding of activity_toolbar_refresh_recyclerview.xml, under the short names its callers use:
 * c(inflater) inflates; b is the empty view, c the refresh layout, d the list, e the toolbar.
 */
public final class ActivityToolbarRefreshRecyclerviewBinding implements ViewBinding {
    private final View rootView;
    public final View b;
    public final SmartRefreshLayout c;
    public final RecyclerView d;
    public final Toolbar e;

    private ActivityToolbarRefreshRecyclerviewBinding(View root) {
        rootView = root;
        b = root.findViewById(R.id.empty_view);
        c = root.findViewById(R.id.refresh_layout);
        d = root.findViewById(R.id.recycler_view);
        e = root.findViewById(R.id.toolbar);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityToolbarRefreshRecyclerviewBinding c(LayoutInflater inflater) {
        return new ActivityToolbarRefreshRecyclerviewBinding(
                inflater.inflate(R.layout.activity_toolbar_refresh_recyclerview, null, false));
    }
}
