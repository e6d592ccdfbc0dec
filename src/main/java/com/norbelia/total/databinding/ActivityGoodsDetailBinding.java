/*
 * Collects the goods detail screen's views into typed fields: a pager, title, price and buy texts,
 * a tag list, a number picker, a consignee group, description and contact rows, and a submit view.
 * inflate creates the tree detached, and bind wraps a root that is already built. The private
 * constructor casts the root to LinearLayout and resolves every field with one findViewById each.
 * Lookups search the whole subtree, so moving a view deeper in the layout does not break its field
 * as long as its id stays unique.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import cn.com.cesgroup.numpickerview.NumberPickerView;
import com.norbelia.total.view.round.RoundTextView;
import com.norbelia.total.R;

/** View binding of activity_goods_detail.xml. */
public final class ActivityGoodsDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ViewPager viewPager;
    public final ImageView layoutBack;
    public final TextView tvTitle;
    public final TextView tvPrice;
    public final TextView tvBuy;
    public final RecyclerView rvTags;
    /**
     * NumberPickerView comes from an external library, and findViewById's generic result is cast
     * to it on assignment, so a different widget under this id throws ClassCastException at
     * construction.
     */
    public final NumberPickerView picker;
    public final LinearLayout consigneeLayout;
    public final TextView tvChangeConsignee;
    public final LinearLayout consigneeGroup;
    public final TextView tvConsigneeBaseInfo;
    public final TextView tvConsigneeAddress;
    public final TextView tvConsigneeGo;
    public final ImageView ivConsigneeGo;
    public final LinearLayout infoLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout wechatLayout;
    public final TextView goodsDesc;
    public final TextView tvWechat;
    /**
     * This field is typed TextView despite its name, so the element under copyWeChatLayout must be
     * a TextView or a subclass.
     */
    public final TextView copyWeChatLayout;
    public final RoundTextView btnSubmit;

    private ActivityGoodsDetailBinding(View root) {
        // The root must be a LinearLayout or this cast throws before any lookup.
        rootView = (LinearLayout) root;
        viewPager = root.findViewById(R.id.viewPager);
        layoutBack = root.findViewById(R.id.layoutBack);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvPrice = root.findViewById(R.id.tvPrice);
        tvBuy = root.findViewById(R.id.tvBuy);
        rvTags = root.findViewById(R.id.rvTags);
        picker = root.findViewById(R.id.picker);
        consigneeLayout = root.findViewById(R.id.consigneeLayout);
        tvChangeConsignee = root.findViewById(R.id.tvChangeConsignee);
        consigneeGroup = root.findViewById(R.id.consigneeGroup);
        tvConsigneeBaseInfo = root.findViewById(R.id.tvConsigneeBaseInfo);
        tvConsigneeAddress = root.findViewById(R.id.tvConsigneeAddress);
        tvConsigneeGo = root.findViewById(R.id.tvConsigneeGo);
        ivConsigneeGo = root.findViewById(R.id.ivConsigneeGo);
        infoLayout = root.findViewById(R.id.infoLayout);
        contentLayout = root.findViewById(R.id.contentLayout);
        wechatLayout = root.findViewById(R.id.wechatLayout);
        goodsDesc = root.findViewById(R.id.goodsDesc);
        tvWechat = root.findViewById(R.id.tvWechat);
        copyWeChatLayout = root.findViewById(R.id.copyWeChatLayout);
        btnSubmit = root.findViewById(R.id.btnSubmit);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityGoodsDetailBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_goods_detail, null, false));
    }

    public static ActivityGoodsDetailBinding bind(View root) {
        return new ActivityGoodsDetailBinding(root);
    }
}
