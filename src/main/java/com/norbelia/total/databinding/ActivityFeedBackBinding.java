/*
 * Exposes the feedback form's views as fields: two edit texts, two text views, a spinner, five
 * image views with five matching delete images, four container views and a submit view. inflate
 * builds the tree detached, bind casts its root to LinearLayout, and the constructor then resolves
 * every id beneath it once. Callers reach the form only through these fields after construction.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;
import com.norbelia.total.view.round.RoundTextView;

/** View binding of activity_feed_back.xml. */
public final class ActivityFeedBackBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar agToolbar;
    public final EditText etContent, etContact;
    public final TextView tvCount, tvDesc;
    /**
     * These are declared as plain View, so callers get only View members such as visibility and
     * click listeners, whatever widget the layout uses.
     */
    public final View tvRequired, llContact;
    public final Spinner spContactType;
    public final ImageView ivAfb1, ivAfb2, ivAfb3, ivAfb4, ivAfb5;
    public final ImageView ivDelete1, ivDelete2, ivDelete3, ivDelete4, ivDelete5;
    /**
     * Only slots 2 to 5 have a container field; no container is looked up for slot 1.
     */
    public final View flAfb2, flAfb3, flAfb4, flAfb5;
    public final RoundTextView btnSubmit;

    private ActivityFeedBackBinding(LinearLayout root) {
        rootView = root;
        agToolbar = root.findViewById(R.id.ag_toolbar);
        etContent = root.findViewById(R.id.et_content);
        etContact = root.findViewById(R.id.et_contact);
        tvCount = root.findViewById(R.id.tv_count);
        tvDesc = root.findViewById(R.id.tv_desc);
        tvRequired = root.findViewById(R.id.tv_required);
        llContact = root.findViewById(R.id.ll_contact);
        spContactType = root.findViewById(R.id.sp_contact_type);
        ivAfb1 = root.findViewById(R.id.iv_afb1);
        ivAfb2 = root.findViewById(R.id.iv_afb2);
        ivAfb3 = root.findViewById(R.id.iv_afb3);
        ivAfb4 = root.findViewById(R.id.iv_afb4);
        ivAfb5 = root.findViewById(R.id.iv_afb5);
        ivDelete1 = root.findViewById(R.id.iv_delete1);
        ivDelete2 = root.findViewById(R.id.iv_delete2);
        ivDelete3 = root.findViewById(R.id.iv_delete3);
        ivDelete4 = root.findViewById(R.id.iv_delete4);
        ivDelete5 = root.findViewById(R.id.iv_delete5);
        flAfb2 = root.findViewById(R.id.fl_afb2);
        flAfb3 = root.findViewById(R.id.fl_afb3);
        flAfb4 = root.findViewById(R.id.fl_afb4);
        flAfb5 = root.findViewById(R.id.fl_afb5);
        btnSubmit = root.findViewById(R.id.btn_submit);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFeedBackBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_feed_back, null, false));
    }

    public static ActivityFeedBackBinding bind(View root) {
        // The cast sits here rather than in the constructor, so a root of the wrong type throws
        // ClassCastException before any field lookup runs.
        return new ActivityFeedBackBinding((LinearLayout) root);
    }
}
