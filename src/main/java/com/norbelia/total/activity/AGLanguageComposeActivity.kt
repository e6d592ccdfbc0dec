/*
 * Shows the Compose LanguageRoute screen, driven by an AGLanguageViewModel that Hilt supplies
 * through the viewModels delegate, so the model outlives configuration changes.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.viewmodel.AGLanguageViewModel
import dagger.hilt.android.AndroidEntryPoint
import screens.LanguageRoute

@AndroidEntryPoint
class AGLanguageComposeActivity : Hilt_AGLanguageComposeActivity() {
    /**
     * Created lazily on first access and scoped to this activity.
     */
    val viewModel: AGLanguageViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LanguageRoute(viewModel = viewModel)
        }
    }
}
