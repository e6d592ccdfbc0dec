/*
 * Gives the points hub screen's card views, back view and ad container as fields. bind accepts any
 * root view, the constructor resolves each id once beneath it, and the fields then stay fixed for
 * the binding's life.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;

/** View binding of activity_integral_system.xml. */
public final class ActivityIntegralSystemBinding implements ViewBinding {
    private final View rootView;
    /**
     * These are all plain View, which is enough for click listeners and visibility; cvAds and
     * flAds are found under separate ids.
     */
    public final View ivBack, cvAiGift, cvAiIntegralDetail, cvAiIntegral, cvAiShippingAddress, cvAiOrderList, cvAiExchangeVip,
            cvAds;
    /**
     * The FrameLayout type lets callers add child views into this container from code.
     */
    public final FrameLayout flAds;

    private ActivityIntegralSystemBinding(View root) {
        rootView = root;
        ivBack = root.findViewById(R.id.iv_back);
        cvAiGift = root.findViewById(R.id.cv_ai_gift);
        cvAiIntegralDetail = root.findViewById(R.id.cv_ai_integral_detail);
        cvAiIntegral = root.findViewById(R.id.cv_ai_integral);
        cvAiShippingAddress = root.findViewById(R.id.cv_ai_shipping_address);
        cvAiOrderList = root.findViewById(R.id.cv_ai_order_list);
        cvAiExchangeVip = root.findViewById(R.id.cv_ai_exchange_vip);
        cvAds = root.findViewById(R.id.cv_ads);
        flAds = root.findViewById(R.id.fl_ads);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityIntegralSystemBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_integral_system, null, false));
    }

    public static ActivityIntegralSystemBinding bind(View root) {
        return new ActivityIntegralSystemBinding(root);
    }
}
