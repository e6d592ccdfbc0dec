/*
 * Keeps at most one horizontal progress dialog. show dismisses any earlier dialog before building
 * the next one, showProgress moves its bar on a 0–100 scale, and dismiss closes and forgets it.
 */
package ui

import android.app.Activity
import android.app.ProgressDialog

/**
 * The one download progress dialog (0-100).
 */
@Suppress("DEPRECATION")
object DownloadProgressDialog {
    private var dialog: ProgressDialog? = null

    fun show(activity: Activity, message: String, cancelable: Boolean) {
        dismiss()
        dialog = ProgressDialog(activity).apply {
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            max = 100
            setMessage(message)
            setCancelable(cancelable)
            show()
        }
    }

    fun showProgress(progress: Int) {
        // Does nothing before show or after dismiss.
        dialog?.progress = progress
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
