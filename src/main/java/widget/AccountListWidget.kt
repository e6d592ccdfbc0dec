/*
 * Shows the view model's accounts as a scrolling list, with a row of import, export, share and
 * delete-all buttons, and one card per account. Taps and menu actions go to the view model and the
 * navigator. Local state drives the overlays: sheetItem opens the item sheet, lastTimeItem keeps
 * the chosen account after the sheet clears, deleteConfirmItem shows the single-delete dialog, and
 * a non-empty recentList shows the delete-all dialog. Deletes and the refilter by the selected tag
 * run on the IO dispatcher. The local list entry is removed only after that block returns.
 */
package widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import ui.bottomsheet.ItemClickBottomSheet
import com.norbelia.account.R
import com.norbelia.account.vm.SharedAccountListViewModel
import components.EmptyView
import components.WidthSpacer
import dialog.ConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.Account

/**
 * Draws the list or EmptyView, then always composes the bottom sheet and its confirm dialogs after
 * it, so the overlays work even when the list is empty.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AccountListWidget(
    navigator: NavHostController,
    sharedViewModel: SharedAccountListViewModel,
) {
    // The scope belongs to this composition, so delete coroutines started from the dialogs are
    // cancelled if the widget leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // A snapshot of the accounts taken by the Delete all button; while it is non-empty the
    // delete-all dialog is shown, and clearing it hides the dialog.
    val recentList = remember { mutableStateListOf<Account>() }
    // The state holder itself, not its value, is passed to ItemClickBottomSheet; each sheet
    // callback below sets it back to null once it has acted.
    val sheetItem = remember {
        mutableStateOf<Account?>(null)
    }

    // Keeps the account whose menu was opened after sheetItem is cleared; edit and confirmed
    // delete read it with !!, so both depend on a menu icon having been pressed first.
    val lastTimeItem = remember {
        mutableStateOf<Account?>(null)
    }
    // Non-null shows the single-delete ConfirmDialog; the delegate makes writes here trigger
    // recomposition.
    var deleteConfirmItem by remember {
        mutableStateOf<Account?>(null)
    }
    // Holds the object sharedViewModel.accounts returned on the first composition; later
    // recompositions reuse it rather than reading the property again.
    val accountList = remember {
        sharedViewModel.accounts
    }
    // The action buttons live inside the list, so with no accounts only EmptyView shows and Import
    // is not reachable from here.
    if (accountList.isNotEmpty()) {
        LazyColumn {
            // stickyHeader is the reason for the ExperimentalFoundationApi opt-in; it pins an 8dp
            // gap at the top while the rows scroll.
            stickyHeader {
                Spacer(modifier = Modifier.height(8.dp))
            }
            item {
                //顶部操作按钮
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.secondary)
                        .padding(vertical = 8.dp, horizontal = 16.dp),
                ){
                    // All four buttons sit in one LazyRow item, so they scroll sideways as a
                    // single block.
                    item {
                        OutlinedButton(onClick = {
                            sharedViewModel.importAccounts(context)
                        }) { Text(text = "Import") }
                        WidthSpacer(10)
                        OutlinedButton(onClick = {
                            sharedViewModel.exportAccounts(context)
                        }) { Text(text = "Export") }
                        WidthSpacer(10)
                        OutlinedButton(onClick = {
                            sharedViewModel.shareAccounts(context)
                        }) { Text(text = stringResource(R.string.share)) }
                        WidthSpacer(10)
                        // Deletes nothing itself: it copies the current accounts into recentList,
                        // which opens the delete-all confirmation further down.
                        OutlinedButton(
                            onClick = {
                                recentList.clear()
                                recentList.addAll(sharedViewModel.accounts)
                            },
                            colors = ButtonDefaults.outlinedButtonColors(
                                backgroundColor = MaterialTheme.colors.error
                                    .copy(alpha = 0.3f), // 按钮背景色为 30% 透明度的 error 颜色
                                contentColor = MaterialTheme.colors.onError
                                    .copy(alpha = 0.3f)
                            )
                        ) { Text(text = "Delete all") }
                    }
                }
            }
            // Rows are keyed by position; the click lambdas read accountList[index] when tapped,
            // so they act on whatever account sits at that index at that moment.
            items(accountList.size) { index ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp, horizontal = 16.dp)
                        .background(MaterialTheme.colors.surface)
                        .padding(vertical = 8.dp, horizontal = 16.dp)
                        .clickable {
                            // Tapping anywhere on the card opens the account's view screen through
                            // the view model.
                            sharedViewModel.viewAccount(navigator, accountList[index])
                        },
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Row(
                            modifier = Modifier.fillMaxHeight(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // The 100dp left column is composed only if tag or url has text. If
                            // both are empty it is skipped, and the account column's 50dp start
                            // padding then counts from the row's start.
                            if (accountList[index].tag.isNotEmpty() ||
                                accountList[index].url.isNotEmpty()
                            ) {
                                //左侧显示标题和副标题
                                Column(
                                    modifier = Modifier
                                        .padding(start = 4.dp)
                                        .width(100.dp),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.Start,

                                    ) {
                                    if (accountList[index].tag.isNotEmpty()) {
                                        Text(
                                            text = accountList[index].tag,
                                            fontSize = 18.sp,
                                            fontWeight = FontWeight.Bold,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1
                                        )
                                    }

                                    if (accountList[index].url.isNotEmpty()) {
                                        Text(
                                            text = accountList[index].url,
                                            fontSize = 14.sp,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1,
                                        )
                                    }
                                }
                            }
                            // The credentials column appears only when account or password has
                            // text; each line is capped at one line with an ellipsis.
                            if (accountList[index].account.isNotEmpty() ||
                                accountList[index].password.isNotEmpty()
                            ) {
                                //主要显示密码等数据
                                Column(
                                    modifier = Modifier
                                        .padding(start = 50.dp),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    if (accountList[index].account.isNotEmpty())
                                        Text(
                                            accountList[index].account,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.Bold,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1
                                        )

                                    // The password is masked with one asterisk per character, e.g.
                                    // "abc12" shows as "*****", so its length stays visible.
                                    if (accountList[index].password.isNotEmpty()) {
                                        Text(
                                            "*".repeat(
                                                accountList[index].password.length
                                            ),
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1
                                        )
                                    }
                                }
                            }
                        }
                        //右侧显示菜单图标
                        Column(
                            modifier = Modifier.fillMaxHeight(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.End,
                        ) {
                            // Sets both states: sheetItem opens the sheet, and lastTimeItem
                            // survives the sheet clearing sheetItem.
                            IconButton(
                                onClick = {
                                    sheetItem.value = accountList[index]
                                    lastTimeItem.value = accountList[index]
                                }
                            ) { Icon(Icons.Default.MoreVert, contentDescription = null) }
                        }
                    }
                    // The remark goes under the row, across the full card width, and only when it
                    // is non-empty.
                    if (accountList[index].remark.isNotEmpty())
                        Text(
                            text = accountList[index].remark,
                            fontSize = 14.sp,
                            modifier = Modifier.padding(start = 4.dp),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )

                }
            }
        }
    } else EmptyView()
    // Edit uses lastTimeItem because sheetItem may already be cleared. Delete moves sheetItem into
    // deleteConfirmItem before clearing it. Copy sets id to -1 on the account object it receives,
    // changing that object in place, then opens the edit screen with it.
    ItemClickBottomSheet(
        sheetItem,
        onEditClick = {
            sharedViewModel.editAccount(navigator, lastTimeItem.value!!)
            sheetItem.value = null
        },
        onDeleteClick = {
            deleteConfirmItem = sheetItem.value
            sheetItem.value = null
        },
        onCopyCreate = {
            it.id = -1
            sharedViewModel.editAccount(
                navigator, it
            )
            sheetItem.value = null
        }
    ).run {
        // Visible while deleteConfirmItem is non-null, and the message appends the account's
        // toString. On Yes, the dialog state is cleared at once, then the delete uses
        // lastTimeItem's id, since deleteConfirmItem is already null. The list is refiltered with
        // selectedTag.value!!, which throws when no tag is selected.
        ConfirmDialog(
            deleteConfirmItem != null,
            "${stringResource(id = R.string.confirm_delete)}\n" +
                    "${deleteConfirmItem}",
            onYesClick = {
                deleteConfirmItem = null
                coroutineScope.launch {
                    // The delete and the refilter run in order on the IO dispatcher; the remove
                    // after this block runs back on the scope's own dispatcher once both finish.
                    withContext(Dispatchers.IO) {
                        sharedViewModel.deleteAccount(
                            lastTimeItem.value!!.id
                        )
                        sharedViewModel.filterByTag(
                            sharedViewModel.selectedTag.value!!
                        )
                    }
                    accountList.remove(lastTimeItem.value)
                }
            }
        ) {
            // Dismissing only hides the dialog; nothing is deleted.
            deleteConfirmItem = null
        }
        // The delete-all message lists the snapshot with one entry per distinct tag, then the
        // total count. For five accounts tagged A, A, B, B, B it prints two entries and then 5.
        val deleteRecentList = recentList.isNotEmpty()
        if (deleteRecentList) {
            ConfirmDialog(
                deleteRecentList,
                "${stringResource(id = R.string.confirm_delete)}\n" +
                        "${
                            recentList.toList().distinctBy { it.tag }
                        }\n${recentList.toList().size}",
                onYesClick = {
                    recentList.clear()
                    coroutineScope.launch {
                        withContext(Dispatchers.IO) {
                            // Deletes by the view model's current tag rather than by the
                            // snapshot's ids, then refilters with the selected tag, again via !!.
                            sharedViewModel.deleteCurrentTag()
                            sharedViewModel.filterByTag(
                                sharedViewModel.selectedTag.value!!
                            )
                        }
                        // Removes lastTimeItem.value, the account whose menu was last opened, from
                        // the local list; none of the snapshot entries is removed here.
                        accountList.remove(lastTimeItem.value)
                    }
                }
            ) {
                // Clearing the snapshot makes deleteRecentList false on the next recomposition,
                // which drops this dialog.
                recentList.clear()
            }
        }
    }
}
