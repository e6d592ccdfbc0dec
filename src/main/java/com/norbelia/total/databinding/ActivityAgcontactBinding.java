/*
 * View binding for the contact screen: a toolbar, the qq, email and tip texts, and five action
 * buttons, each found by id once. inflate builds the layout without a parent. bind wraps an
 * existing root and leaves null for any id that is absent.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;

/** View binding of activity_agcontact.xml. */
public final class ActivityAgcontactBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar agToolbar;
    public final TextView qqText, emailText, tipText;
    /**
     * The buttons are typed View, so only View calls such as setOnClickListener are available
     * without a cast.
     */
    public final View wechatServiceBtn, wechatFeedbackBtn, copyQqBtn, copyEmailBtn, sendEmailBtn;

    private ActivityAgcontactBinding(View root) {
        rootView = root;
        agToolbar = root.findViewById(R.id.ag_toolbar);
        qqText = root.findViewById(R.id.qq_text);
        emailText = root.findViewById(R.id.email_text);
        tipText = root.findViewById(R.id.tip_text);
        wechatServiceBtn = root.findViewById(R.id.wechat_service_btn);
        wechatFeedbackBtn = root.findViewById(R.id.wechat_feedback_btn);
        copyQqBtn = root.findViewById(R.id.copy_qq_btn);
        copyEmailBtn = root.findViewById(R.id.copy_email_btn);
        sendEmailBtn = root.findViewById(R.id.send_email_btn);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAgcontactBinding inflate(LayoutInflater inflater) {
        // Without a parent the root is not attached; the caller must add it, for example through
        // setContentView.
        return bind(inflater.inflate(R.layout.activity_agcontact, null, false));
    }

    public static ActivityAgcontactBinding bind(View root) {
        return new ActivityAgcontactBinding(root);
    }
}
