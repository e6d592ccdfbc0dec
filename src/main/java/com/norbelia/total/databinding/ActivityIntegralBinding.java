/*
 * Maps the points screen's layout to fields, so code reaches the two radio groups, the buttons and
 * texts, and the agreement checkbox without doing lookups itself. The constructor resolves each id
 * once beneath the detached root made by inflate, or beneath the root passed to bind. The root is
 * kept as plain View, so no cast is made on it.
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

/**
 * View binding of activity_integral.xml. The radios are named for their use and carry the ids that
 * IntegralActivity compares: checkInRadio is integralOption20, aiRadio1..4 integralOption30/1000/15000/50000,
 * alipayRadio payTypeOption1 and wechatRadio payTypeOption2.
 */
public final class ActivityIntegralBinding implements ViewBinding {
    private final View rootView;
    /**
     * These are kept as plain View, so only View members such as click listeners and visibility
     * are reachable, and the concrete widget type in the layout does not matter here.
     */
    public final View backButton, detailButton, rankLayout, copyDeviceIdButton, agreementLayout, agreementText,
            giftExchangeButton, exchangeVipButton, openVipButton;
    /**
     * submitButton is typed TextView, so the element under submit_button must be a TextView or a
     * subclass such as Button.
     */
    public final TextView totalPointsText, rankText, deviceIdText, privilegesText, submitButton;
    public final RadioGroup priceRadioGroup, payTypeRadioGroup;
    /**
     * Fields take use-based names while the lookups below use the option ids, so renaming a layout
     * id means changing only its constructor line, not the callers.
     */
    public final RadioButton checkInRadio, aiRadio1, aiRadio2, aiRadio3, aiRadio4, alipayRadio, wechatRadio;
    public final CheckBox agreementCheckBox;

    private ActivityIntegralBinding(View root) {
        rootView = root;
        backButton = root.findViewById(R.id.back_button);
        detailButton = root.findViewById(R.id.detail_button);
        rankLayout = root.findViewById(R.id.rank_layout);
        copyDeviceIdButton = root.findViewById(R.id.copy_device_id_button);
        agreementLayout = root.findViewById(R.id.agreement_layout);
        agreementText = root.findViewById(R.id.agreement_text);
        giftExchangeButton = root.findViewById(R.id.gift_exchange_button);
        exchangeVipButton = root.findViewById(R.id.exchange_vip_button);
        openVipButton = root.findViewById(R.id.open_vip_button);
        totalPointsText = root.findViewById(R.id.total_points_text);
        rankText = root.findViewById(R.id.rank_text);
        deviceIdText = root.findViewById(R.id.device_id_text);
        privilegesText = root.findViewById(R.id.privileges_text);
        submitButton = root.findViewById(R.id.submit_button);
        priceRadioGroup = root.findViewById(R.id.price_radio_group);
        payTypeRadioGroup = root.findViewById(R.id.pay_type_radio_group);
        // RadioGroup.getCheckedRadioButtonId() returns the child's id, so when checkInRadio is the
        // checked child of its group, the value read back is R.id.integralOption20, not a field
        // reference.
        checkInRadio = root.findViewById(R.id.integralOption20);
        aiRadio1 = root.findViewById(R.id.integralOption30);
        aiRadio2 = root.findViewById(R.id.integralOption1000);
        aiRadio3 = root.findViewById(R.id.integralOption15000);
        aiRadio4 = root.findViewById(R.id.integralOption50000);
        alipayRadio = root.findViewById(R.id.payTypeOption1);
        wechatRadio = root.findViewById(R.id.payTypeOption2);
        agreementCheckBox = root.findViewById(R.id.agreement_check_box);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityIntegralBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_integral, null, false));
    }

    public static ActivityIntegralBinding bind(View root) {
        return new ActivityIntegralBinding(root);
    }
}
