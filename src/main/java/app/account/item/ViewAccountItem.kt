/*
 * Shows an account as a vertical list of copyable fields: name (taken from tag), account,
 * password, url and remark, each labeled with a localized string.
 */
package app.account.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norbelia.account.R
import model.Account

@Composable
fun ViewAccountItem(account: Account) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A field that is null or empty renders nothing, not even a divider, so the column holds
        // rows only for fields with text, in this fixed order.
        CopyAccountItem(account.tag, stringResource(R.string.name))
        CopyAccountItem(account.account, stringResource(R.string.account))
        CopyAccountItem(account.password, stringResource(R.string.password))
        CopyAccountItem(account.url, stringResource(R.string.url))
        CopyAccountItem(account.remark, stringResource(R.string.remark))
    }
}
