/*
 * Gives the extra functions screen's toolbar, container and three entry views as fields. The root
 * from inflate or bind is kept untyped as View, so any root element type works, and each child is
 * found once in the constructor.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;

/** View binding of activity_more_fuction.xml. */
public final class ActivityMoreFuctionBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar agToolbar;
    public final FrameLayout flAbout;
    /**
     * Plain View fields expose only View members, which is enough for click listeners, so the
     * concrete widget in the layout can change freely.
     */
    public final View llWeatherLocation, llCurrency, llMarket;

    private ActivityMoreFuctionBinding(View root) {
        rootView = root;
        agToolbar = root.findViewById(R.id.ag_toolbar);
        flAbout = root.findViewById(R.id.fl_about);
        llWeatherLocation = root.findViewById(R.id.ll_weather_location);
        llCurrency = root.findViewById(R.id.ll_currency);
        llMarket = root.findViewById(R.id.ll_market);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityMoreFuctionBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_more_fuction, null, false));
    }

    public static ActivityMoreFuctionBinding bind(View root) {
        return new ActivityMoreFuctionBinding(root);
    }
}
