package app.ui.status

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext

/**
 * Gives the hosting activity's status bar this colour after each composition.
 */
@Composable
fun setStatusBarColor(color: Color) {
    val activity = LocalContext.current as? Activity ?: return
    SideEffect {
        activity.window.statusBarColor = color.toArgb()
    }
}
