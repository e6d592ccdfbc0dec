package dialog

import android.app.AlertDialog
import android.content.Context
import androidx.annotation.DrawableRes

/**
 * The framework's plain dialogs: a message, a tip with an icon, and a confirm with an icon.
 */
object DialogUtils {

    /** A message with OK; onConfirm runs on OK. */
    fun showDialog(activity: Context, title: String, message: String, onConfirm: (() -> Unit)? = null) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm?.invoke() }
            .show()
    }

    /** A tip with an icon and OK. */
    fun showTipsDialog(context: Context, @DrawableRes id: Int, title: String, content: String) {
        AlertDialog.Builder(context)
            .setIcon(id)
            .setTitle(title)
            .setMessage(content)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * A confirm with an icon: onConfirm runs on the confirm button; onCancel on Cancel, Back or a
     * tap outside.
     */
    fun showConfirmDialog(
        activity: Context,
        @DrawableRes icon: Int,
        title: String,
        message: String,
        confirmText: String,
        onCancel: (() -> Unit)? = null,
        onConfirm: () -> Unit,
    ) {
        AlertDialog.Builder(activity)
            .setIcon(icon)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(confirmText) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel?.invoke() }
            .setOnCancelListener { onCancel?.invoke() }
            .show()
    }
}
