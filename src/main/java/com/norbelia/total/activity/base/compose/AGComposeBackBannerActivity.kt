/*
 * Back-titled Compose screen that places a banner ad above the subclass's own content.
 */
package com.norbelia.total.activity.base.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.compose.AGBannerAd

abstract class AGComposeBackBannerActivity : AGComposeBackBaseActivity() {


    @Composable
    abstract fun composeBannerContent()

    @Composable
    override fun composeBackContent() {

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Banner comes first in a top-aligned, full-width column, so subclass content always
            // renders beneath it.
            AGBannerAd()
            composeBannerContent()
        }

    }

}
