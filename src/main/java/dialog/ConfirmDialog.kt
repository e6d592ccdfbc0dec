/*
 * Wraps a Material 3 AlertDialog whose two buttons are labelled with the platform's OK and Cancel
 * strings.
 */
package dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** A yes/no dialog shown while show is true; No and dismissing call onDismiss. */
@Composable
fun ConfirmDialog(show: Boolean, message: String, onYesClick: () -> Unit, onDismiss: () -> Unit) {
    // Returning early composes nothing, so the dialog never closes itself: the caller hides it by
    // setting show to false inside its callbacks.
    if (!show) return
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onYesClick) { Text(stringResource(android.R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
    )
}
