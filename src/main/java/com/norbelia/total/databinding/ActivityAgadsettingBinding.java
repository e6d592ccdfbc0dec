/*
 * View binding for the ad-setting screen: its toolbar, the ad-shield switch and an adShieldItem
 * view, each found by id once. inflate builds the layout unattached, and bind wraps an existing
 * root.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;

/** View binding of activity_agadsetting.xml. */
public final class ActivityAgadsettingBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar agToolbar;
    public final SwitchCompat switchAdShield;
    public final View adShieldItem;

    private ActivityAgadsettingBinding(View root) {
        rootView = root;
        agToolbar = root.findViewById(R.id.ag_toolbar);
        switchAdShield = root.findViewById(R.id.switch_ad_shield);
        // Looked up separately from the switch, so the two fields are independent references to
        // different views.
        adShieldItem = root.findViewById(R.id.ad_shield_item);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAgadsettingBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_agadsetting, null, false));
    }

    public static ActivityAgadsettingBinding bind(View root) {
        return new ActivityAgadsettingBinding(root);
    }
}
