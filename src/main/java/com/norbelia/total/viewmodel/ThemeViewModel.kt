package com.norbelia.total.viewmodel

import androidx.lifecycle.ViewModel
import app.ui.theme.ThemeColor

/**
 * The themes the theme screen offers, one card each.
 */
class ThemeViewModel : ViewModel() {

    class Theme(val colorTheme: ThemeColor)

    fun themes(): List<Theme> = ThemeColor.entries.map(::Theme)
}
