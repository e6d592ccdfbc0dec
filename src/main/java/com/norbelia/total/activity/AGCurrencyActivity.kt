/*
 * Hosts the currency Compose UI: the activity-scoped AGCurrencyViewModel is initialised with this
 * activity, then passed to CurrencyScreen inside ThemeCompose.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.viewmodel.AGCurrencyViewModel
import currency.CurrencyScreen
import app.ui.compose2.ThemeCompose

class AGCurrencyActivity : Hilt_AGCurrencyActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel: AGCurrencyViewModel by viewModels()
        // Called before setContent, ahead of the first composition.
        viewModel.initData(this)
        setContent {
            ThemeCompose {
                CurrencyScreen(viewModel)
            }
        }
    }

}
