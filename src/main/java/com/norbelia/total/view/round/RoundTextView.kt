package com.norbelia.total.view.round

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView on a rounded background whose fill and stroke are set through its delegate; the
 * layout's background colour is the first fill.
 */
class RoundTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    val delegate = RoundViewDelegate(this)
}

class RoundViewDelegate(private val view: View) {
    private val density = view.resources.displayMetrics.density
    private val shape = GradientDrawable().apply { cornerRadius = 16 * density }
    private var strokeColor = 0
    private var strokeWidth = 0

    init {
        (view.background as? ColorDrawable)?.let { shape.setColor(it.color) }
        view.background = shape
    }

    fun setBackgroundColor(color: Int) = shape.setColor(color)

    fun setStrokeColor(color: Int) {
        strokeColor = color
        shape.setStroke(strokeWidth, strokeColor)
    }

    /** width in dp */
    fun setStrokeWidth(width: Int) {
        strokeWidth = (width * density).toInt()
        shape.setStroke(strokeWidth, strokeColor)
    }
}
