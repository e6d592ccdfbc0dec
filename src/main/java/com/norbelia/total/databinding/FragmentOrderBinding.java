/*
 * Wraps the order page layout, a refresh layout, a list and an empty view under a FrameLayout
 * root. Each field is found once in the constructor, and inflate passes no parent, so the caller
 * must attach getRoot() itself.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.norbelia.total.view.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbelia.total.R;

/** View binding of fragment_order.xml. */
public final class FragmentOrderBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final EmptyView emptyView;

    private FragmentOrderBinding(View root) {
        // This cast throws ClassCastException unless the layout root is a FrameLayout, and getRoot
        // returns this typed reference.
        rootView = (FrameLayout) root;
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyView = root.findViewById(R.id.emptyView);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentOrderBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_order, null, false));
    }

    public static FragmentOrderBinding bind(View root) {
        return new FragmentOrderBinding(root);
    }
}
