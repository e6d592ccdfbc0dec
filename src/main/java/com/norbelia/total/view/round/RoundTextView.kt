package com.norbelia.total.view.round

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView on a round-cornered background whose colour the code sets through its delegate (the
 * round-view library the app vendors under this package; its own artifact is no longer served).
 */
class RoundTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    val delegate = RoundViewDelegate(this)
}

class RoundViewDelegate(private val view: View) {
    private val background = GradientDrawable().apply { cornerRadius = 8 * view.resources.displayMetrics.density }

    fun setBackgroundColor(color: Int) {
        background.setColor(color)
        view.background = background
    }
}
