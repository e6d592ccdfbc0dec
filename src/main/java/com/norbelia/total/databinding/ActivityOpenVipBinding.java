/*
 * Collects the membership screen's views: a back view, many text views, a login view, two radio
 * groups with five numbered radios and two more radios, and an agreement checkbox. The constructor
 * resolves each id once beneath the root from inflate or bind, and callers then read the fields to
 * wire listeners and show state. The root is kept as plain View, so no cast is made on it.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;
import com.norbelia.total.view.round.RoundTextView;

/** View binding of activity_open_vip.xml. */
public final class ActivityOpenVipBinding implements ViewBinding {
    private final View rootView;
    public final View ivBack, llAgreement, llPayArea;
    /**
     * These are declared together as TextView, so each id here must point to a TextView or a
     * subclass; a mismatched widget throws ClassCastException at construction, not at first use.
     */
    public final TextView tvVideoTutorial, tvContactUs, tvCopyDeviceId, tvLikeGetVip, tvExchangeVip, tvSettingLanguage,
            tvSettingStyle, tvUserAgreement, tvAccountAction, tvDeviceId, tvPhone, tvVipMsg, tvVipStatus, tvVipPrivileges,
            tvPayTips, tvPay, tvVipAgreement;
    /**
     * tv_login must be a RoundTextView or a subclass in the layout for this assignment's cast to
     * pass.
     */
    public final RoundTextView tvLogin;
    public final RadioGroup rgPayType, rgPayChannel;
    /**
     * The field number matches the id number, aviRadio0 through aviRadio4, unlike
     * ActivityIntegralBinding, whose radios are renamed away from their ids.
     */
    public final RadioButton aviRadio0, aviRadio1, aviRadio2, aviRadio3, aviRadio4, rbAlipay, rbWechat;
    public final CheckBox cbAgreement;

    private ActivityOpenVipBinding(View root) {
        rootView = root;
        ivBack = root.findViewById(R.id.iv_back);
        llAgreement = root.findViewById(R.id.ll_agreement);
        llPayArea = root.findViewById(R.id.ll_pay_area);
        tvVideoTutorial = root.findViewById(R.id.tv_video_tutorial);
        tvContactUs = root.findViewById(R.id.tv_contact_us);
        tvCopyDeviceId = root.findViewById(R.id.tv_copy_device_id);
        tvLikeGetVip = root.findViewById(R.id.tv_like_get_vip);
        tvExchangeVip = root.findViewById(R.id.tv_exchange_vip);
        tvSettingLanguage = root.findViewById(R.id.tv_setting_language);
        tvSettingStyle = root.findViewById(R.id.tv_setting_style);
        tvUserAgreement = root.findViewById(R.id.tv_user_agreement);
        tvAccountAction = root.findViewById(R.id.tv_account_action);
        tvDeviceId = root.findViewById(R.id.tv_device_id);
        tvPhone = root.findViewById(R.id.tv_phone);
        tvVipMsg = root.findViewById(R.id.tv_vip_msg);
        tvVipStatus = root.findViewById(R.id.tv_vip_status);
        tvVipPrivileges = root.findViewById(R.id.tv_vip_privileges);
        tvPayTips = root.findViewById(R.id.tv_pay_tips);
        tvPay = root.findViewById(R.id.tv_pay);
        tvVipAgreement = root.findViewById(R.id.tv_vip_agreement);
        tvLogin = root.findViewById(R.id.tv_login);
        rgPayType = root.findViewById(R.id.rgPayType);
        // Groups and radios are looked up independently, so which group a radio belongs to is
        // fixed by the layout, not by this class.
        rgPayChannel = root.findViewById(R.id.rgPayChannel);
        aviRadio0 = root.findViewById(R.id.aviRadio0);
        aviRadio1 = root.findViewById(R.id.aviRadio1);
        aviRadio2 = root.findViewById(R.id.aviRadio2);
        aviRadio3 = root.findViewById(R.id.aviRadio3);
        aviRadio4 = root.findViewById(R.id.aviRadio4);
        rbAlipay = root.findViewById(R.id.rbAlipay);
        rbWechat = root.findViewById(R.id.rbWechat);
        cbAgreement = root.findViewById(R.id.cb_agreement);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityOpenVipBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_open_vip, null, false));
    }

    public static ActivityOpenVipBinding bind(View root) {
        return new ActivityOpenVipBinding(root);
    }
}
