package dialogs

import android.app.Activity
import android.app.AlertDialog
import com.norbelia.total.R

/**
 * Asks before something is deleted; onConfirm runs only on the delete button.
 */
object ConfirmDialog {
    fun showDeleteConfirm(activity: Activity, onConfirm: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.confirm_delete)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.delete) { _, _ -> onConfirm() }
            .show()
    }
}
