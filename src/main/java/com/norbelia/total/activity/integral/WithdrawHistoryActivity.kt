/*
 * A paged list of past withdrawals. The first page loads in onCreate, and composing the last row
 * starts another load, so scrolling to the end pulls the next page into viewModel.history, which
 * the list reads directly.
 */
package com.norbelia.total.activity.integral

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose2.ThemeCompose
import com.norbelia.total.R
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.viewmodel.AGWithdrawHistoryViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The past withdrawals, newest first; reaching the last row loads the next page.
 */
@AndroidEntryPoint
class WithdrawHistoryActivity : Hilt_WithdrawHistoryActivity() {
    val viewModel: AGWithdrawHistoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The device id and app name are read again on each call rather than captured once.
        val loadMore = { viewModel.loadMore(DeviceUtils.getDeviceId(this), packageName, DeviceUtils.getAppName(this)) }
        loadMore()
        setContent {
            ThemeCompose {
                Scaffold(topBar = {
                    TopAppBar(
                        title = WithdrawHistoryActivityComposables.titleLambda,
                        navigationIcon = { IconButton(onClick = { finish() }, content = WithdrawHistoryActivityComposables.backIconLambda) }
                    )
                }) { padding ->
                    LazyColumn(Modifier.padding(padding)) {
                        // The LaunchedEffect is keyed on the last index, so it runs once for each
                        // distinct last row. A page that adds rows moves the last index and starts
                        // another load, while an empty page adds none, so loading stops there.
                        itemsIndexed(viewModel.history) { i, h ->
                            if (i == viewModel.history.lastIndex) LaunchedEffect(i) { loadMore() }
                            // Only status 1 adds the pending label; any other status leaves the
                            // suffix empty, so the line ends with the time followed by a space.
                            val status = if (h.status == 1) stringResource(R.string.withdraw_pending) else ""
                            Text(stringResource(R.string.withdraw_item, h.amount, h.account, "${h.created_time} $status"),
                                Modifier.padding(16.dp))
                        }
                    }
                }
            }
        }
    }
}
