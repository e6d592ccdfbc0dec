package com.norbelia.total.view.round

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view on a rounded background; its delegate sets the fill, the stroke colour and the
 * stroke width (in dp).
 */
class RoundTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    val delegate = RoundViewDelegate(this)
}

class RoundViewDelegate(private val view: View) {
    private val density = view.resources.displayMetrics.density
    private val shape = GradientDrawable().apply { cornerRadius = 100 * density }
    private var strokeColor = 0
    private var strokeWidth = 0

    fun setBackgroundColor(color: Int) = update { shape.setColor(color) }
    fun setStrokeColor(color: Int) = update { strokeColor = color }
    fun setStrokeWidth(dp: Int) = update { strokeWidth = dp }

    private fun update(change: () -> Unit) {
        change()
        shape.setStroke((strokeWidth * density).toInt(), strokeColor)
        view.background = shape
    }
}
