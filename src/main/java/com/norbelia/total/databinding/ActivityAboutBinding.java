/*
 * Holds direct references to the views of the about screen, each looked up once by id when the
 * binding is created. inflate builds the layout without a parent and passes it to bind, which
 * wraps any root that is already inflated. Screens keep the binding and use its fields instead of
 * calling findViewById. Fields typed as View expose only View methods, while the mSiC fields are
 * SettingItemView rows.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;
import com.norbelia.total.view.SettingItemView;

/** View binding of activity_about.xml. */
public final class ActivityAboutBinding implements ViewBinding {
    private final View rootView;
    /**
     * Each field holds whatever findViewById returned, so an id absent from the layout leaves null
     * rather than throwing.
     */
    public final TextView tvAppName, tvVersion, tvRegistrationNumber;
    public final View storeItem, termsItem, appInfoItem, shareItem, moreFunctionsItem, languageSettingsItem,
            themeSettingsItem, updateItem, helpItem, paymentDivider, paymentGroup, adSettingsContainer, helpDivider;
    public final SettingItemView mSiCContact, mSiCIntegralSystem, mSiCReportComplaints, mSiCProjectPage, mSiCAdSettings;

    private ActivityAboutBinding(View root) {
        rootView = root;
        tvAppName = root.findViewById(R.id.tv_app_name);
        tvVersion = root.findViewById(R.id.tv_version);
        tvRegistrationNumber = root.findViewById(R.id.tv_registration_number);
        storeItem = root.findViewById(R.id.store_item);
        termsItem = root.findViewById(R.id.terms_item);
        appInfoItem = root.findViewById(R.id.app_info_item);
        shareItem = root.findViewById(R.id.share_item);
        moreFunctionsItem = root.findViewById(R.id.more_functions_item);
        languageSettingsItem = root.findViewById(R.id.language_settings_item);
        themeSettingsItem = root.findViewById(R.id.theme_settings_item);
        updateItem = root.findViewById(R.id.update_item);
        helpItem = root.findViewById(R.id.help_item);
        paymentDivider = root.findViewById(R.id.payment_divider);
        paymentGroup = root.findViewById(R.id.payment_group);
        adSettingsContainer = root.findViewById(R.id.ad_settings_container);
        helpDivider = root.findViewById(R.id.help_divider);
        mSiCContact = root.findViewById(R.id.mSiCContact);
        mSiCIntegralSystem = root.findViewById(R.id.mSiCIntegralSystem);
        mSiCReportComplaints = root.findViewById(R.id.mSiCReportComplaints);
        mSiCProjectPage = root.findViewById(R.id.mSiCProjectPage);
        mSiCAdSettings = root.findViewById(R.id.mSiCAdSettings);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is not attached anywhere. The caller
        // must add it to a window or parent itself.
        return bind(inflater.inflate(R.layout.activity_about, null, false));
    }

    /**
     * Performs no checks; bind works on any view that holds these ids, including one inflated
     * elsewhere.
     */
    public static ActivityAboutBinding bind(View root) {
        return new ActivityAboutBinding(root);
    }
}
