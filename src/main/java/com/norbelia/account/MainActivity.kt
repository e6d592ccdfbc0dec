package com.norbelia.account

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.account.vm.SharedAccountListViewModel
import dagger.hilt.android.AndroidEntryPoint
import screen.AccountListScreen

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private val viewModel: SharedAccountListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AccountListScreen(viewModel)
        }
    }
}
