/*
 * Hosts a Compose screen: onCreate sets vipScreen as the whole content, with no other state or
 * views.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AGShareGetVipActivity : Hilt_AGShareGetVipActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            vipScreen()
        }
    }

}
