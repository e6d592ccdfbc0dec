package dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.R
import com.norbelia.total.activity.integral.IntegralActivity
import com.norbelia.total.utils.LoginParamsCache
import com.norbelia.total.utils.LoginUtils
import dialogs.ConfirmDialog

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

    /**
     * Tells the user the points do not cover the price and offers the points page to earn more.
     */
    fun showPointsNotEnough(activity: Activity, price: Long) {
        AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.shop_points_not_enough, price))
            .setPositiveButton(R.string.stringId2131952245) { _, _ -> activity.startActivity(Intent(activity, IntegralActivity::class.java)) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Asks before the phone login ends; block runs on confirm. */
    fun confirmLogout(context: Context, block: () -> Unit) = ask(context, R.string.login_logout_confirm, block)

    /** Asks before the phone's account is deleted; block runs on confirm. */
    fun confirm(activity: FragmentActivity, block: () -> Unit) = ask(activity, R.string.vip_delete_account_confirm, block)

    private fun ask(context: Context, message: Int, block: () -> Unit) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> block() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Asks before an uploaded file is deleted. */
    fun confirmDelete(activity: Activity, onConfirm: () -> Unit) = ConfirmDialog.showDeleteConfirm(activity, onConfirm)

    /**
     * Asks before a feedback (titleIsDefault) or a report is left unsent: what is lost is the
     * uploaded files when there is no text (onlyFiles), else the text.
     */
    fun confirmExit(activity: Activity, titleIsDefault: Boolean, onlyFiles: Boolean, onConfirm: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(if (titleIsDefault) R.string.feedback_exit_title else R.string.report_exit_title)
            .setMessage(if (onlyFiles) R.string.exit_files_message else R.string.exit_text_message)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .show()
    }
}
