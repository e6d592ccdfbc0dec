/*
 * A bottom sheet whose two text rows, one for video and one for image, are built in code rather
 * than from a layout, each wired to its own callback.
 */
package com.norbelia.total.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norbelia.total.R

/**
 * Asks whether to add a video or a picture; the sheet closes and the chosen callback runs.
 */
class AGChooseVideoOrImageBottomSheet(
    private val onVideoClick: () -> Unit,
    private val onImageClick: () -> Unit,
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // Each label is paired with its callback so one loop builds both rows, video first.
            listOf(R.string.choose_video to onVideoClick, R.string.choose_image to onImageClick).forEach { (text, onClick) ->
                addView(TextView(context).apply {
                    setText(text)
                    textSize = 16f
                    // Converts 16 dp to pixels: at density 3.0 this is 48 px on every side.
                    val padding = (16 * resources.displayMetrics.density).toInt()
                    setPadding(padding, padding, padding, padding)
                    setOnClickListener {
                        // The sheet is dismissed before the callback runs, so the callback starts
                        // while the sheet is already closing.
                        dismiss()
                        onClick()
                    }
                })
            }
        }
}
