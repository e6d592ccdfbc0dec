/*
 * Hosts a two-route navigation graph over the view model's feedback list. The list route shows
 * each item's content and creation time, and a tap navigates to a detail route keyed by the item's
 * id. The detail route finds the item again in the same list, so both routes read one shared
 * source. Adding, deleting and previewing are handed to the caller's callbacks.
 */
package feedback

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.ui.compose.AGBack
import app.ui.compose.AGBackTitled
import app.ui.compose.AppText
import com.norbelia.total.R
import com.norbelia.total.bean.FeedbackFilesType
import com.norbelia.total.bean.FeedbackItem
import com.norbelia.total.viewmodel.AGFeedBackViewModel

/**
 * The feedback this device has sent, newest first, with an add button; a tap opens one with its
 * files (a tap on a file previews it) and a delete button.
 */
@Composable
fun FeedbackListScreen(
    viewModel: AGFeedBackViewModel,
    navController: NavHostController,
    onAdd: () -> Unit,
    onPreview: (FeedbackFilesType) -> Unit,
    onDelete: (FeedbackItem) -> Unit,
) {
    // Keyed on Unit and placed outside the NavHost, so the refresh runs when this screen enters
    // composition, not when moving between list and detail.
    LaunchedEffect(Unit) { viewModel.refreshFeedbackList() }
    NavHost(navController, startDestination = "list") {
        composable("list") {
            AGBack(titleRes = R.string.feedback_list, content = {
                LazyColumn {
                    items(viewModel.feedbackList.value) { item ->
                        Column(Modifier.fillMaxWidth().clickable { navController.navigate("detail/${item.id}") }.padding(16.dp, 12.dp)) {
                            AppText(item.content)
                            AppText(item.created_time)
                        }
                    }
                }
            }, actions = {
                IconButton(onClick = onAdd) { Icon(Icons.Default.Add, stringResource(R.string.feedback_add)) }
            })
        }
        // The argument arrives as a string, so it is compared with each id.toString(). If no item
        // matches, for example after it left the list, the route composes nothing.
        composable("detail/{id}") { entry ->
            val item = viewModel.feedbackList.value.find { it.id.toString() == entry.arguments?.getString("id") } ?: return@composable
            AGBackTitled(title = item.category.orEmpty(), onBack = { navController.popBackStack() }, showNav = true, actions = {
                IconButton(onClick = { onDelete(item) }) { Icon(Icons.Default.Delete, stringResource(R.string.delete)) }
            }) {
                Column(Modifier.padding(16.dp)) {
                    AppText(item.content)
                    // The contact line appears only when contact is non-null.
                    item.contact?.let { AppText(it) }
                    AppText(item.created_time)
                    // Files are labelled by kind and 1-based position. isVideo equal to 1 picks
                    // the video string, and any other value picks the image string.
                    item.files.forEachIndexed { i, file ->
                        TextButton(onClick = { onPreview(file) }) {
                            Text(stringResource(if (file.isVideo == 1) R.string.feedback_video else R.string.feedback_image, i + 1))
                        }
                    }
                }
            }
        }
    }
}
