/*
 * Binds the market list screen, whose toolbar comes from an included layout with its own binding
 * class. The constructor first wraps that included view through LayoutAgToolbarBinding.bind, then
 * resolves the refresh layout, the list and the tips view. All of them are built eagerly when bind
 * or inflate runs.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of activity_market_other_app.xml. */
public final class ActivityMarketOtherAppBinding implements ViewBinding {
    private final View rootView;
    public final LayoutAgToolbarBinding includeToolbar;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final View tipsButton;

    private ActivityMarketOtherAppBinding(View root) {
        rootView = root;
        // The lookup uses the include element's id, include_toolbar, because an include's
        // android:id is applied to the included root view; renaming that id in the layout breaks
        // this line.
        includeToolbar = LayoutAgToolbarBinding.bind(root.findViewById(R.id.include_toolbar));
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        tipsButton = root.findViewById(R.id.tips_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityMarketOtherAppBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_market_other_app, null, false));
    }

    public static ActivityMarketOtherAppBinding bind(View root) {
        return new ActivityMarketOtherAppBinding(root);
    }
}
