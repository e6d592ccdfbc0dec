package com.norbelia.total.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * One row of a settings page; a tap on the row reports the row.
 */
class SettingItemView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun setOnItemClickListener(listener: (View) -> Unit) = setOnClickListener(listener)
}
