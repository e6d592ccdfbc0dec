package app.ui.compose

import androidx.compose.material.Shapes
import androidx.compose.material.Typography

/**
 * The app's text styles and shapes: Material's own.
 */
fun appTypography() = Typography()

fun appShapes() = Shapes()
