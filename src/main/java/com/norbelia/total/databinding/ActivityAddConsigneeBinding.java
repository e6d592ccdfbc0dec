/*
 * View binding for the add-address form: its toolbar, name, phone, area and address fields, a
 * default checkbox and a save button, each found by id once. inflate creates the layout without a
 * parent, and bind wraps a given root.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.appcompat.widget.Toolbar;
import com.norbelia.total.R;

/** View binding of activity_add_consignee.xml. */
public final class ActivityAddConsigneeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar tbAAC;
    public final EditText etName;
    public final EditText etPhone;
    public final TextView tvArea;
    public final EditText etAddress;
    public final CheckBox cbDefault;
    public final Button btnSave;

    private ActivityAddConsigneeBinding(View root) {
        // The cast requires the root to be a LinearLayout; binding any other root throws
        // ClassCastException.
        rootView = (LinearLayout) root;
        tbAAC = root.findViewById(R.id.tbAAC);
        etName = root.findViewById(R.id.etName);
        etPhone = root.findViewById(R.id.etPhone);
        tvArea = root.findViewById(R.id.tvArea);
        etAddress = root.findViewById(R.id.etAddress);
        cbDefault = root.findViewById(R.id.cbDefault);
        btnSave = root.findViewById(R.id.btnSave);
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the narrower LinearLayout type, which Java allows as a covariant override of
        // getRoot.
        return rootView;
    }

    public static ActivityAddConsigneeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_add_consignee, null, false));
    }

    public static ActivityAddConsigneeBinding bind(View root) {
        return new ActivityAddConsigneeBinding(root);
    }
}
