/*
 * Shows one account read-only under a back banner titled from a string resource; the default back
 * action does nothing, so callers pass their own navigation.
 */
package account.ui

import androidx.compose.runtime.Composable
import app.account.item.ViewAccountItem
import app.ui.compose.showBackBanner
import com.norbelia.account.R
import model.Account

@Composable
fun showViewAccountScreen(account: Account, onBack: ()->Unit = {}) {

    showBackBanner(
        titleRes = R.string.view_account,
        onBack = onBack,
        callOnBack = true,
        content = {
            ViewAccountItem(account)
        }
    )
}
