package app.ui.compose2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import app.ui.compose.appShapes
import app.ui.compose.appTypography
import app.ui.status.setStatusBarColor
import app.ui.theme.ThemeColor
import app.ui.theme.ThemeStateHolder

@Composable
fun ThemeCompose(
    colors: ThemeColor = ThemeStateHolder.colorState().value,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // The palette is cached per colors value and light or dark mode, so colorsFor does not run on
    // every recomposition.
    val materialColors = remember(colors, darkTheme) {
        mutableStateOf(ThemeStateHolder.colorsFor(colors, darkTheme))
    }

    MaterialTheme(
        colors = materialColors.value,
        typography = appTypography(),
        shapes = appShapes(),
        content = content,
    )
    // The status bar uses the same primary color as the top bar. It is set on every recomposition.
    setStatusBarColor(materialColors.value.primary)

}
