/*
 * Hosts the account book's three routes over one shared view model. The form and view routes take
 * the account to show from the view model's selected account rather than from route arguments.
 */
package screen

import account.ui.HomeScreen
import account.ui.showAddAccountScreen
import account.ui.showViewAccountScreen
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.norbelia.account.vm.SharedAccountListViewModel

/** The account book's navigation host: the list, the add/edit form and the view of one account. */
@Composable
fun AccountListScreen(viewModel: SharedAccountListViewModel) {
    val navController = rememberNavController()
    NavHost(navController, startDestination = "home") {
        composable("home") { HomeScreen(navController, viewModel) }
        composable("addAccountScreen") {
            // A null selection is passed to the form unchanged.
            showAddAccountScreen(navController, viewModel.getSelectedAccount().value, viewModel)
        }
        composable("viewAccountScreen") {
            // The non-null assertion throws if this route opens with no selected account.
            showViewAccountScreen(viewModel.getSelectedAccount().value!!) { navController.navigateUp() }
        }
    }
}
