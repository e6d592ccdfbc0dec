/*
 * Binds the order detail layout: a toolbar, receipt texts and a change button, a goods row, trade
 * and tracking numbers with copy texts, three time texts and two action buttons. The root is cast
 * to LinearLayout, then each field is found once beneath it. inflate makes the tree with no parent
 * and bind accepts one already built, and both end in the same private constructor.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.appcompat.widget.Toolbar;
import com.norbelia.total.R;

/** View binding of activity_order_detail.xml. */
public final class ActivityOrderDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar agToolbar;
    public final TextView receiptInfo;
    public final TextView receiptAddress;
    /**
     * Button fields need a Button or a subclass under the same id in the layout; otherwise
     * construction throws ClassCastException.
     */
    public final Button changeReceipt;
    /**
     * goodsInfo is a LinearLayout, but the icon and texts below are found by their own ids rather
     * than through it.
     */
    public final LinearLayout goodsInfo;
    public final ImageView goodsIcon;
    public final TextView goodsName;
    public final TextView goodsSubName;
    public final TextView dealIntegral;
    public final TextView goodsCount;
    public final ImageView goodsEntry;
    public final TextView outTradeNo;
    public final TextView copyOutTradeNo;
    public final TextView extraInfo;
    public final TextView courierCompany;
    public final TextView trackingNumber;
    public final TextView copyTracking;
    /**
     * The three time fields are separate TextViews, and this binding formats nothing, so callers
     * fill each one.
     */
    public final TextView createdTime;
    public final TextView deliveryTime;
    public final TextView transactionTime;
    public final Button checkExpress;
    public final Button confirmReceipt;

    private ActivityOrderDetailBinding(View root) {
        // The cast runs first, so a root of any other type throws ClassCastException before any
        // field is set.
        rootView = (LinearLayout) root;
        agToolbar = root.findViewById(R.id.agToolbar);
        receiptInfo = root.findViewById(R.id.receiptInfo);
        receiptAddress = root.findViewById(R.id.receiptAddress);
        changeReceipt = root.findViewById(R.id.changeReceipt);
        goodsInfo = root.findViewById(R.id.goodsInfo);
        goodsIcon = root.findViewById(R.id.goodsIcon);
        goodsName = root.findViewById(R.id.goodsName);
        goodsSubName = root.findViewById(R.id.goodsSubName);
        dealIntegral = root.findViewById(R.id.dealIntegral);
        goodsCount = root.findViewById(R.id.goodsCount);
        goodsEntry = root.findViewById(R.id.goodsEntry);
        outTradeNo = root.findViewById(R.id.outTradeNo);
        copyOutTradeNo = root.findViewById(R.id.copyOutTradeNo);
        extraInfo = root.findViewById(R.id.extraInfo);
        courierCompany = root.findViewById(R.id.courierCompany);
        trackingNumber = root.findViewById(R.id.trackingNumber);
        copyTracking = root.findViewById(R.id.copyTracking);
        createdTime = root.findViewById(R.id.createdTime);
        deliveryTime = root.findViewById(R.id.deliveryTime);
        transactionTime = root.findViewById(R.id.transactionTime);
        checkExpress = root.findViewById(R.id.checkExpress);
        confirmReceipt = root.findViewById(R.id.confirmReceipt);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityOrderDetailBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_order_detail, null, false));
    }

    public static ActivityOrderDetailBinding bind(View root) {
        return new ActivityOrderDetailBinding(root);
    }
}
