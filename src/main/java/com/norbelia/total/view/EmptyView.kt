package com.norbelia.total.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import androidx.appcompat.widget.AppCompatTextView
import com.norbelia.total.R

/**
 * The empty state of a list: a centred line of text, shown over the list when nothing was loaded.
 */
class EmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        setText(R.string.empty_list)
    }

    // Shows the view with the given animation and interpolator.
    fun show(animRes: Int, interpolator: Interpolator) {
        visibility = View.VISIBLE
        startAnimation(AnimationUtils.loadAnimation(context, animRes).also { it.interpolator = interpolator })
    }
}
