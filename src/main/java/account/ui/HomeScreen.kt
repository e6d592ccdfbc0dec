/*
 * Builds the account home screen: an account list inside the main scaffold, a bottom bar that
 * opens a tag picker or starts an account import, and a floating button that opens the account
 * editor with no account passed. HomeScreen keeps the sheet's open flag locally and passes the
 * view model's tag list and selected-tag state into the bottom sheet. The sheet writes the chosen
 * tag back and refilters the list. Filtering runs once when HomeScreen enters composition, using
 * the stored tag, and again after each tag tap.
 */
package account.ui

import widget.AccountListWidget
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ui.compose2.AGMainScreen
import com.norbelia.account.R
import com.norbelia.account.vm.SharedAccountListViewModel

@Composable
fun HomeScreen(navController: NavHostController, sharedViewModel: SharedAccountListViewModel) {
    val context = LocalContext.current
    // This is plain remember state, so it is not kept across a configuration change.
    var isSheetOpen by remember { mutableStateOf(false) }
    // This holds the view model's selected-tag state object itself. The sheet later writes to the
    // same object.
    val tagListState = rememberSaveable { sharedViewModel.selectedTag }
    val tagList = remember { sharedViewModel.tags }
    // The Unit key runs this effect once per entry into composition. The !! requires the view
    // model to already hold a non-null tag here, otherwise a NullPointerException is thrown.
    LaunchedEffect(key1 = Unit) {
        sharedViewModel.filterByTag(tagListState.value!!)
    }
    AGMainScreen(
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.background))
            {
                AccountListWidget(navController, sharedViewModel)
            }
        },
        bottomBar = {
            IconButton(
                onClick = { isSheetOpen = true },
                content = { Icon(Icons.Default.Menu, contentDescription = "Tag") }
            )
            OutlinedButton(
                onClick = {  sharedViewModel.importAccounts(context) },
                content = { Text(stringResource(R.string.import_account)) }
            )},
        floatingActionButton = {
            showFloatingActionButton {
                // The editor is reached through navController, with null given in place of an
                // account.
                sharedViewModel.editAccount(
                    navController,
                    null
                )
            }
        }
    )
    // The sheet state is created on every composition, even while the sheet is hidden.
    // skipPartiallyExpanded = false lets the sheet stop half-open.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    if (isSheetOpen) {
        // The sheet exists only while isSheetOpen is true. The lambda is how the sheet closes
        // itself, by setting that flag to false.
        showSlideTagsBottomSheet({ sheetValue -> isSheetOpen = sheetValue }, sheetState ,tagList,tagListState,sharedViewModel)
    }
}

@Composable
private fun showFloatingActionButton(onClick: () -> Unit) {
    FloatingActionButton(
        onClick = { onClick() },
        modifier = Modifier
            .padding(start = 0.dp, top = 0.dp, end = 6.dp, bottom = 16.dp)
            .size(70.dp),
        shape = CircleShape,
        containerColor = MaterialTheme.colors.primary,
        content = { Icon(Icons.Default.Add, contentDescription = "Add") }
    )
}
@Composable
private fun showSlideTagsBottomSheet(
    setSheetOpen: (Boolean) -> Unit,
    sheetState: SheetState,
    tagList: SnapshotStateList<String>,
    selectedTag: MutableState<String?>,
    sharedViewModel: SharedAccountListViewModel
) {
    // A swipe-down or a scrim tap triggers onDismissRequest, which clears the flag so the sheet
    // leaves composition.
    ModalBottomSheet(
        onDismissRequest = { setSheetOpen(false) },
        sheetState = sheetState,
        containerColor = Color.White,
        contentColor = Color.White,
    ) {
        LazyColumn {
            // With no tags the column renders nothing, so the sheet opens empty.
            if (tagList.isNotEmpty()) {
                // Rows are built by index, and tagList[index] is read again when the row is
                // tapped.
                items(tagList.size) { index ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(60.dp)
                            .clickable(onClick = {
                                // Close the sheet, store the chosen tag and filter the list by it
                                setSheetOpen(false)
                                selectedTag.value = tagList[index]
                                sharedViewModel.selectedTag.value = selectedTag.value
                                sharedViewModel.filterByTag(selectedTag.value!!)
                            }),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The explicit black overrides the sheet's white content color. Without it
                        // the text would be white on the white container.
                        Text(
                            text = tagList[index],
                            color = Color.Black
                        )
                    }
                }
            }
        }
    }

}
