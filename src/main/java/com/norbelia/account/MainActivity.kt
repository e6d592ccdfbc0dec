/*
 * Hosts the account list screen. A launch from the launcher hands off to AppBootstrap.startSplash
 * and stops there. Any other launch shows AccountListScreen with the shared view model, then runs
 * AppBootstrap.runStartup.
 */
package com.norbelia.account

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.startup.AppBootstrap
import com.norbelia.account.vm.SharedAccountListViewModel
import dagger.hilt.android.AndroidEntryPoint
import screen.AccountListScreen

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * viewModels() scopes the instance to this activity, so it survives configuration changes and
     * the screen keeps the same state.
     */
    private val viewModel: SharedAccountListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started from the launcher: the framework's splash runs first and comes back here.
        if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            AppBootstrap.startSplash(this, MainActivity::class.java)
            return
        }
        setContent {
            AccountListScreen(viewModel)
        }
        // Called only on the non-launcher path, after the content is set.
        AppBootstrap.runStartup(this)
    }
}
