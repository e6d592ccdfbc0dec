/*
 * Draws one full-width, clickable row with a 16 dp inset: an icon, a 16 dp gap and the label. The
 * icon and label are tinted with contentColor over containerColor, which defaults to transparent.
 */
package component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** One tappable row of an action sheet: icon and label. */
@Composable
fun ActionItem(
    label: String,
    icon: ImageVector,
    onClick: () -> Unit,
    contentColor: Color = MaterialTheme.colors.onSurface,
    containerColor: Color = Color.Transparent,
) {
    // background comes before clickable, and padding comes last, so the inset area is part of the
    // tappable surface.
    Row(
        Modifier.fillMaxWidth().background(containerColor).clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so the label alone describes the row.
        Icon(icon, contentDescription = null, tint = contentColor)
        Spacer(Modifier.width(16.dp))
        Text(label, color = contentColor)
    }
}
