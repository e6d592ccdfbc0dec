/*
 * Shows the phone held by AccountAndSafeViewModel. Only when that phone is non-empty does it offer
 * logout and account deletion. Both hand off to the view model, and deletion happens only after an
 * XPopup confirm.
 */
package screens

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.AGBack
import app.ui.compose.AppText
import com.lxj.xpopup.XPopup
import com.norbelia.total.R
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.viewmodel.AccountAndSafeViewModel

/** The logged-in phone, with log out and delete account (asked first). */
@Composable
fun AccountAndSafeScreen(viewModel: AccountAndSafeViewModel, activity: Activity) {
    // An empty phone string counts as not logged in and hides both buttons.
    val phone = viewModel.phone.value
    AGBack(titleRes = R.string.account_and_safe, content = {
        val modifier = Modifier.fillMaxWidth().padding(16.dp)
        AppText(stringResource(R.string.user_phone) + ": " + phone.ifEmpty { stringResource(R.string.not_logged_in) }, modifier)
        if (phone.isNotEmpty()) {
            // Logout reads the device id from DeviceUtils and the package name from the activity
            // at click time.
            Button({ viewModel.logout(DeviceUtils.getDeviceId(activity), activity.packageName) }, modifier) {
                Text(stringResource(R.string.account_logout))
            }
            Button({
                // Only the confirm callback calls deleteAccount; cancelling the popup does
                // nothing.
                XPopup.Builder(activity).asConfirm(activity.getString(R.string.delete_account),
                    activity.getString(R.string.delete_account_confirm)) { viewModel.deleteAccount(activity.packageName) }.show()
            }, modifier) {
                Text(stringResource(R.string.delete_account))
            }
        }
    })
}
