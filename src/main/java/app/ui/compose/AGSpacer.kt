/*
 * Emits an empty square spacer, 1 dp per side by default.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun AGSpacer(size: Dp = 1.dp) {
    // Modifier.size sets width and height together, so 8.dp gives an 8 by 8 dp gap.
    Spacer(modifier = Modifier.size(size))
}
