package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The colour of a title on the top bar, which has the theme's primary colour. */
@Composable
fun titleColor(): Color = MaterialTheme.colors.onPrimary
