package dialog

import android.app.AlertDialog
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.R
import com.norbelia.total.utils.LoginParamsCache
import com.norbelia.total.utils.LoginUtils

/**
 * Steps that need a logged-in user.
 */
object LoginGuard {

    /**
     * Runs onLoggedIn at once for a logged-in user; otherwise asks to log in and runs it after the
     * login. Declining runs onFinish.
     */
    fun requireLogin(activity: FragmentActivity, onLoggedIn: () -> Unit, onFinish: () -> Unit) {
        if (LoginParamsCache.hasPhone()) return onLoggedIn()
        AlertDialog.Builder(activity)
            .setMessage(R.string.login_required)
            .setPositiveButton(android.R.string.ok) { _, _ -> LoginUtils.login(activity) { onLoggedIn() } }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onFinish() }
            .setOnCancelListener { onFinish() }
            .show()
    }

    /** Asks before the phone login ends; block runs on confirm. */
    fun guard(context: Context, block: () -> Unit) = ask(context, R.string.login_logout_confirm, block)

    /** Asks before the phone's account is deleted; block runs on confirm. */
    fun confirm(activity: FragmentActivity, block: () -> Unit) = ask(activity, R.string.vip_delete_account_confirm, block)

    private fun ask(context: Context, message: Int, block: () -> Unit) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> block() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
