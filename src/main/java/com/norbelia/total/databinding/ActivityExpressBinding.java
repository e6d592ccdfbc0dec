/*
 * Gives the express screen's views as typed fields. The path runs inflate, then bind, then the
 * private constructor, which casts the root and runs one findViewById per field. Nothing is kept
 * beyond these final references, so a binding stays tied to the single view tree it was built
 * from.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.norbelia.total.R;

/** View binding of activity_express.xml. */
public final class ActivityExpressBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar tbAID;
    public final TextView tvTrackingNumber;
    public final TextView btnCopyTrackingNumber;
    public final TextView tvOrderNumber;
    public final TextView btnCopyOrderNumber;
    public final TextView tvReceiptAddress;
    public final RecyclerView recyclerView;

    private ActivityExpressBinding(View root) {
        // The cast runs first, so a root of any other type throws before any lookup.
        rootView = (LinearLayout) root;
        tbAID = root.findViewById(R.id.tbAID);
        tvTrackingNumber = root.findViewById(R.id.tvTrackingNumber);
        btnCopyTrackingNumber = root.findViewById(R.id.btnCopyTrackingNumber);
        tvOrderNumber = root.findViewById(R.id.tvOrderNumber);
        btnCopyOrderNumber = root.findViewById(R.id.btnCopyOrderNumber);
        tvReceiptAddress = root.findViewById(R.id.tvReceiptAddress);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityExpressBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned root is detached, and the caller
        // must attach it.
        return bind(inflater.inflate(R.layout.activity_express, null, false));
    }

    public static ActivityExpressBinding bind(View root) {
        return new ActivityExpressBinding(root);
    }
}
