/*
 * Holds the theme choice as one Compose state, created on first read, and maps a theme plus a dark
 * flag to Material Colors. Screens read colorState() and pass its value to colorsFor.
 */
package app.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.tencent.mmkv.MMKV

/**
 * The app's current theme, one state for every screen, starting from the one saved under
 * "CHANGE_THEME_ORDINAL".
 */
object ThemeStateHolder {
    private val colorState by lazy {
        val saved = MMKV.defaultMMKV().getInt("CHANGE_THEME_ORDINAL", 0)
        // A saved ordinal outside the entries falls back to Blue, the first theme. For example, 12
        // with ten themes gives Blue.
        mutableStateOf(ThemeColor.entries.getOrElse(saved) { ThemeColor.entries.first() })
    }

    fun colorState(): MutableState<ThemeColor> = colorState

    fun colorsFor(color: ThemeColor, dark: Boolean): Colors =
        if (dark) darkColors(primary = color.primary, secondary = color.secondary)
        else lightColors(primary = color.primary, primaryVariant = color.primary, secondary = color.secondary)
}
