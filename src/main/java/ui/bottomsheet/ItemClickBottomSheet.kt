/*
 * Shows a modal bottom sheet of actions for one Account, driven by a shared MutableState that
 * holds the selected account or null. While the state is null nothing is drawn; setting it to an
 * account opens the sheet, and dismissing it sets the state back to null. Share and copy work on
 * the account's toString() text and close the sheet themselves. Copy-create, edit and delete pass
 * the account to the caller's callbacks and leave closing the sheet to the caller.
 */
package ui.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norbelia.account.R

import com.norbelia.total.utils.ClipboardHelper
import com.norbelia.total.utils.ShareUtils

import component.ActionItem

import model.Account

@Composable
fun ItemClickBottomSheet(
    showBottomSheet: MutableState<Account?>,
    onEditClick: (Account) -> Unit,
    onDeleteClick: (Account) -> Unit,
    onCopyCreate: (Account) -> Unit

) {


    // 创建 BottomSheet 的状态
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false,
    )

    val context = LocalContext.current

    // Returning here draws nothing while no account is selected, but the sheet state and context
    // above are still obtained on every composition. The non-null local is captured by each click
    // lambda, so handlers act on the account selected when this composition ran.
    val showSheetState = showBottomSheet.value ?: return


    // 显示 BottomSheet
    // 使用 ModalBottomSheet
    ModalBottomSheet(
        onDismissRequest = {
            showBottomSheet.value = null
        },
        sheetState = sheetState,
        containerColor = MaterialTheme.colors.surface,
        contentColor = MaterialTheme.colors.onSurface
    ) {
        // 使用 Column 作为容器
        Column(
            modifier = Modifier.padding(bottom = 14.dp), // 你可以根据需要调整间距
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Share and copy both send showSheetState.toString(), so the text is whatever
            // Account's toString produces. Each then clears the state, which removes the sheet on
            // the next composition.
            ActionItem(
                label = stringResource(R.string.share),
                icon = Icons.Default.Share, // 使用 ImageVector
                onClick = {
                    ShareUtils.share(context, showSheetState.toString())
                    showBottomSheet.value = null
                }
            )
            Spacer(modifier = Modifier.height(10.dp))
            ActionItem(
                label = stringResource(R.string.copy),
                icon = Icons.Default.ContentCopy, // 使用 ImageVector
                onClick = {
                    ClipboardHelper.copyAndToast(
                        context = context,
                        string = showSheetState.toString()
                    )
                    showBottomSheet.value = null
                }
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Unlike share and copy, this action and the two after it never reset showBottomSheet.
            // The sheet stays open until the caller sets the state to null or the user dismisses
            // it.
            ActionItem(
                label = stringResource(R.string.copy_create),
                icon = Icons.Default.ContentCopy, // 使用 ImageVector
                onClick = {
                    onCopyCreate.invoke(showSheetState)
                }
            )
            Spacer(modifier = Modifier.height(10.dp))
            ActionItem(
                label = stringResource(R.string.edit),
                icon = Icons.Default.Edit, // 使用 ImageVector
                onClick = {
                    // 处理编辑逻辑
                    onEditClick.invoke(showSheetState)
                }
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Delete uses the theme's error colour at 0.3 alpha as its background and onError as
            // its content colour, unlike the other items, which use ActionItem's default colours.
            ActionItem(
                label = stringResource(R.string.delete),
                icon = Icons.Default.Delete, // 使用 ImageVector
                contentColor = MaterialTheme.colors.onError,
                containerColor = MaterialTheme.colors.error.copy(alpha = 0.3f),
                onClick = {
                    // 处理删除逻辑
                    onDeleteClick.invoke(showSheetState)
                }
            )
        }
    }
}
