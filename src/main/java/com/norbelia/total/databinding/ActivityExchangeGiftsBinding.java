/*
 * Holds the gift exchange screen's views as final fields, resolved once when bind wraps a root
 * view. inflate creates that root with no parent and does not attach it, so the caller must set
 * getRoot() as content or add it to a container. The toolbar, refresh layout, list, empty view and
 * button are all read from beneath that root.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.norbelia.total.view.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.norbelia.total.R;

/** View binding of activity_exchange_gifts.xml. */
public final class ActivityExchangeGiftsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar tbAID;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final EmptyView emptyView;
    public final Button btnNewGiftSuggest;

    private ActivityExchangeGiftsBinding(View root) {
        // This cast throws ClassCastException unless the layout's root element is a LinearLayout.
        rootView = (LinearLayout) root;
        tbAID = root.findViewById(R.id.tbAID);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyView = root.findViewById(R.id.emptyView);
        btnNewGiftSuggest = root.findViewById(R.id.btnNewGiftSuggest);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityExchangeGiftsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_exchange_gifts, null, false));
    }

    public static ActivityExchangeGiftsBinding bind(View root) {
        return new ActivityExchangeGiftsBinding(root);
    }
}
