/*
 * Shows AGDebugScreen as this activity's whole Compose content; the view model is obtained lazily
 * through viewModels().
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.viewmodel.AGDebugViewModel

class AGDebugActivity : Hilt_AGDebugActivity() {

    // 私有变量
    private val viewModel: AGDebugViewModel by viewModels()
    private val tag = "AGAboutActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AGDebugScreen() }
    }
}
