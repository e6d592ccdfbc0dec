/*
 * Turns the image preview layout into typed fields: inflate builds the view tree with no parent,
 * bind hands it to the private constructor, and the constructor resolves the back view and the
 * image once, so later code reads fields instead of searching the tree.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;

/** View binding of activity_agimage_preview.xml. */
public final class ActivityAgimagePreviewBinding implements ViewBinding {
    private final View rootView;
    public final View backBtn;
    public final ImageView previewImage;

    private ActivityAgimagePreviewBinding(View root) {
        rootView = root;
        // Each lookup runs once here, and a missing id leaves its field null.
        backBtn = root.findViewById(R.id.back_btn);
        previewImage = root.findViewById(R.id.preview_image);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAgimagePreviewBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_agimage_preview, null, false));
    }

    public static ActivityAgimagePreviewBinding bind(View root) {
        return new ActivityAgimagePreviewBinding(root);
    }
}
