/*
 * A withdrawal screen in Compose, driven by the check state of AGWithdrawViewModel. One reload
 * call, keyed by device id, package name and app name, runs at start and again after each
 * successful bind or withdrawal, so the screen is redrawn from a fresh check. Until the check
 * arrives, only a loading row shows. After that, an unbound account gets account and name fields
 * with a bind button, and a bound account gets an amount field with an apply button.
 */
package com.norbelia.total.activity.integral

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose2.ThemeCompose
import com.norbelia.total.R
import com.norbelia.total.utils.ActivityNavigator
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.viewmodel.AGWithdrawViewModel
import dagger.hilt.android.AndroidEntryPoint
import toast.ToastUtils

/**
 * Cash for points: the balance and the least amount, then either binding the payout account or,
 * once bound, asking for an amount; the history icon opens the past withdrawals.
 */
@AndroidEntryPoint
class WithDrawActivity : Hilt_WithDrawActivity() {
    val viewModel: AGWithdrawViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The device id is read once and reused by every request on this screen.
        val deviceId = DeviceUtils.getDeviceId(this)
        // Wrapped as a lambda so the same request can be passed as the success callback below.
        val reload = { viewModel.loadCheck(deviceId, packageName, DeviceUtils.getAppName(this)) }
        reload()
        setContent {
            ThemeCompose {
                Scaffold(topBar = {
                    TopAppBar(
                        title = WithDrawActivityComposables.titleLambda,
                        navigationIcon = { IconButton(onClick = { finish() }, content = WithDrawActivityComposables.backIconLambda) },
                        actions = {
                            IconButton(onClick = { ActivityNavigator.openWithdrawHistory(this@WithDrawActivity) },
                                content = WithDrawActivityComposables.historyIconLambda)
                        }
                    )
                }) { padding ->
                    val check = viewModel.check.value
                    // The field values live in composition through remember, so they survive
                    // recomposition when check changes but not a recreation of the activity.
                    var account by remember { mutableStateOf("") }
                    var realName by remember { mutableStateOf("") }
                    var amount by remember { mutableStateOf("") }
                    LazyColumn(Modifier.padding(padding).padding(16.dp)) {
                        // Returning early from the LazyColumn builder leaves the loading row as
                        // the only item.
                        if (check == null) {
                            item(content = WithDrawActivityComposables.loadingItemLambda)
                            return@LazyColumn
                        }
                        // A single line formats the total points, the points-per-yuan rate and the
                        // minimum amount.
                        item { Text(stringResource(R.string.withdraw_balance, check.total_fraction, check.fraction_per_yuan, check.min_amount)) }
                        if (!check.is_bind) item {
                            OutlinedTextField(account, { account = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.withdraw_account)) })
                            OutlinedTextField(realName, { realName = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.withdraw_real_name)) })
                            // Both inputs are trimmed before sending; after a successful bind,
                            // reload fetches a new check, and its is_bind value decides which
                            // branch shows.
                            Button({ viewModel.bindAccount(deviceId, account.trim(), realName.trim()) { reload() } }, Modifier.fillMaxWidth()) {
                                Text(stringResource(R.string.withdraw_bind))
                            }
                        } else item {
                            Text("${check.account} (${check.real_name})")
                            OutlinedTextField(amount, { amount = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.withdraw_amount)) })
                            Button({
                                // Text that does not parse as a number, such as "abc" or an empty
                                // field, is sent as 0.0.
                                viewModel.withdraw(deviceId, packageName, amount.toDoubleOrNull() ?: 0.0) {
                                    ToastUtils.showToast(R.string.withdraw_done)
                                    reload()
                                }
                            }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.withdraw_apply)) }
                        }
                    }
                }
            }
        }
    }
}
