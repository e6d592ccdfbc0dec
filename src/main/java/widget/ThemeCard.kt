/*
 * Draws one square swatch, clipped to a circle and filled with the theme's primary colour. On each
 * composition it compares ThemeStateHolder's colour state with this theme's colorTheme. When they
 * match, the swatch gets a 4dp ring in onBackground; otherwise the border width is 0dp. The
 * colour's name becomes the content description, and a click calls onClick.
 */
package widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.theme.ThemeStateHolder
import com.norbelia.total.viewmodel.ThemeViewModel

/** One theme of the grid: a disc of its colour, ringed when it is the current theme. */
@Composable
fun ThemeCard(theme: ThemeViewModel.Theme, onClick: () -> Unit) {
    val current = ThemeStateHolder.colorState().value == theme.colorTheme
    Box(
        Modifier.padding(8.dp).aspectRatio(1f).clip(CircleShape)
            .border(if (current) 4.dp else 0.dp, MaterialTheme.colors.onBackground, CircleShape)
            .background(theme.colorTheme.primary)
            .semantics { contentDescription = theme.colorTheme.name }
            .clickable(onClick = onClick)
    )
}
