package com.norbelia.total.view.round

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view on a rounded fill; a() gives the delegate that sets the fill.
 */
class RoundTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private val delegate = RoundViewDelegate(this)

    fun a() = delegate
}

class RoundViewDelegate(view: AppCompatTextView) {
    private val shape = GradientDrawable().apply { cornerRadius = 8 * view.resources.displayMetrics.density }

    init {
        view.background = shape
    }

    // i: the fill colour.
    fun i(color: Int) = shape.setColor(color)
}
