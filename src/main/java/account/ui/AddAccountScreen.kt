/*
 * Shows the account editor in a titled back banner whose back action navigates up, choosing
 * between add and edit titles from the passed account.
 */
package account.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.account.item.EditAccountItem
import app.ui.compose.showTitledBackBanner
import com.norbelia.account.R
import com.norbelia.account.vm.SharedAccountListViewModel
import model.Account

@Composable
fun showAddAccountScreen(
    navigator: NavController,
    account: Account?,
    viewModel: SharedAccountListViewModel
) {
    val title = stringResource(R.string.add_account)
    var myTitle = title
    // A null account, or one whose id is -1, keeps the add title; any other id, say 5, switches to
    // the edit title.
    if (account != null) {
        if (account.id != -1) {
            myTitle = stringResource(R.string.edit_account)
        }
    }
    showTitledBackBanner(
        title = myTitle,
        onBack = {
            navigator.navigateUp()
        },
        callOnBack = true,
    ) {
        EditAccountItem(navigator, account, viewModel)
    }
}
