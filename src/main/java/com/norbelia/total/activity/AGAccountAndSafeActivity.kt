/*
 * Hosts the account and security screen in Compose, passing it an activity-scoped view model and
 * the activity itself.
 */
package com.norbelia.total.activity

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels

import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.viewmodel.AccountAndSafeViewModel

import screens.AccountAndSafeScreen

class AGAccountAndSafeActivity : AGBaseActivity() {

    /**
     * viewModels keeps one instance across configuration changes while this activity is alive.
     */
    val accountAndSafeViewModel by viewModels<AccountAndSafeViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AccountAndSafeScreen(accountAndSafeViewModel, this)
        }
    }
}
