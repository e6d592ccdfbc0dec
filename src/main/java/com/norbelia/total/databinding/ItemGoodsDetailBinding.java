/*
 * Binds the views of one goods-detail item. inflate or bind hands the inflated layout to the
 * constructor. The layout's root must be a FrameLayout. The constructor looks up the image and the
 * two text views by id once, so later code reads the fields without searching the tree again.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;

/** View binding of item_goods_detail.xml. */
public final class ItemGoodsDetailBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView ivImage;
    public final TextView tvName;
    public final TextView tvIndex;

    private ItemGoodsDetailBinding(View root) {
        rootView = (FrameLayout) root;
        ivImage = root.findViewById(R.id.ivImage);
        tvName = root.findViewById(R.id.tvName);
        tvIndex = root.findViewById(R.id.tvIndex);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemGoodsDetailBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent means the layout's root gets no layout params from a container.
        return bind(inflater.inflate(R.layout.item_goods_detail, null, false));
    }

    public static ItemGoodsDetailBinding bind(View root) {
        return new ItemGoodsDetailBinding(root);
    }
}
