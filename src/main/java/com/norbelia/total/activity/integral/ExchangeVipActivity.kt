/*
 * A points-to-VIP exchange screen in Compose that reads three values from the view model: the
 * points balance, the VIP message and the package prices. Each non-null price becomes a button,
 * and the button's level is its position in that list plus one. Clicking a button passes that
 * level to exchangeVip. The view model is refreshed on every resume, so the balance and VIP state
 * are reloaded after the user returns from another screen.
 */
package com.norbelia.total.activity.integral

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose2.ThemeCompose
import com.norbelia.total.R
import com.norbelia.total.utils.VipInfoCache
import com.norbelia.total.viewmodel.AGExchangeVipModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Points for VIP: the balance, the VIP state and one button a level (1, 3, 12 months, permanent),
 * each priced at its admin-params price in points; the server takes the points and grants VIP.
 */
@AndroidEntryPoint
class ExchangeVipActivity : Hilt_ExchangeVipActivity() {
    /**
     * Scoped to this activity by viewModels(), so the same instance serves every recomposition and
     * survives configuration changes.
     */
    val viewModel: AGExchangeVipModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ThemeCompose {
                Scaffold(topBar = {
                    TopAppBar(
                        title = ExchangeVipActivityComposables.titleLambda,
                        navigationIcon = { IconButton(onClick = { finish() }, content = ExchangeVipActivityComposables.backIconLambda) }
                    )
                }) { padding ->
                    Column(Modifier.padding(padding).padding(16.dp)) {
                        ExchangeVipActivityComposables.imageLambda()
                        Text(stringResource(R.string.exchange_points, viewModel.getTotalFraction().value))
                        Text(viewModel.getVipInfo().value?.vip_msg.orEmpty())
                        // While the package info is still null, no exchange buttons are shown.
                        val params = viewModel.getPackageInfo().value
                        listOfNotNull(params?.month_price_1, params?.month_price_3, params?.month_price_12, params?.permanent_price)
                            .forEachIndexed { i, price ->
                                val level = i + 1
                                Button(onClick = { viewModel.exchangeVip(this@ExchangeVipActivity, level) },
                                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                                    // The price is multiplied by 1000 and converted with toLong;
                                    // for example, a price of 30 is shown as 30000 points.
                                    Text(stringResource(R.string.exchange_level, VipInfoCache.getVipStatusText(this@ExchangeVipActivity, level),
                                        (price * POINTS_PER_YUAN).toLong()))
                                }
                            }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This also runs on the first resume after onCreate, so the initial load happens here.
        viewModel.refresh(this)
    }

    private companion object {
        // Points sell at 1000 a yuan (IntegralActivity), so a level costs its price in points at that rate.
        const val POINTS_PER_YUAN = 1000
    }
}
