/*
 * Draws one Material button stretched to the full width, with 16dp of side padding and 8dp of
 * vertical padding. Its text is looked up from the resource id during composition, and a click
 * calls onClick directly.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * A full-width button labelled with a string resource.
 */
@Composable
fun AppButton(@StringRes textId: Int, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(text = stringResource(id = textId))
    }
}
