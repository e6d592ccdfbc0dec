package permission

import android.app.Activity
import android.app.AlertDialog
import com.hjq.permissions.IPermissionInterceptor

/**
 * Before the system is asked for permissions: with a title and message, explains first and asks on OK;
 * without them, asks at once.
 */
class PermissionRationale(private val title: String? = null, private val message: String? = null) : IPermissionInterceptor {
    override fun launchPermissionRequest(activity: Activity, permissions: List<String>, request: () -> Unit) {
        if (title == null && message == null) return request()
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ -> request() }
            .show()
    }
}
