/*
 * Wraps the order list screen, a toolbar, tabs and a pager, as typed fields resolved once from the
 * root given to bind. inflate returns a detached root, so the caller must attach getRoot() itself.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.norbelia.total.R;

/** View binding of activity_list_agorder.xml. */
public final class ActivityListAgorderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar agToolbar;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private ActivityListAgorderBinding(View root) {
        // The root must be a LinearLayout, or this cast throws ClassCastException before any
        // lookup.
        rootView = (LinearLayout) root;
        agToolbar = root.findViewById(R.id.agToolbar);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityListAgorderBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_list_agorder, null, false));
    }

    public static ActivityListAgorderBinding bind(View root) {
        return new ActivityListAgorderBinding(root);
    }
}
