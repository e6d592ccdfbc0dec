/*
 * Builds the pieces of the share-for-VIP screen: content lambdas that a lazy list and a button
 * slot invoke, an intro paragraph, and a click handler that opens a share of the app. Every piece
 * draws only on string and image resources and holds no state of its own.
 */
package com.norbelia.total.activity

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.AGSpacer
import com.norbelia.total.R
import com.norbelia.total.utils.ShareUtils

/** The parts of the share-to-get-VIP page (VipScreenContent). */
internal object VipActivityComposables {
    /**
     * Returns a lambda rather than drawing anything, so the caller can hand it straight to a lazy
     * list item.
     */
    fun headerItem(): @Composable LazyItemScope.() -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon is decorative, so it has no content description.
            Image(painterResource(R.mipmap.vip_icon), null, Modifier.size(44.dp))
            AGSpacer(8.dp)
            Text(stringResource(R.string.share_get_vip), style = MaterialTheme.typography.titleLarge)
        }
    }

    fun footerItem(): @Composable LazyItemScope.() -> Unit = {
        Text(stringResource(R.string.vip_share_footer), Modifier.padding(top = 16.dp), style = MaterialTheme.typography.bodySmall)
    }

    /**
     * Fills a Button's RowScope content slot.
     */
    fun buttonContent(): @Composable RowScope.() -> Unit = { Text(stringResource(R.string.vip_share_button)) }
}

@Composable
fun VipIntroItem(context: Context) {
    Text(context.getString(R.string.vip_share_intro), Modifier.padding(top = 16.dp))
}

/** Shares the app; the VIP itself is granted on the server, once the share has been checked. */
fun VipCardButtonClick(context: Context): () -> Unit = {
    ShareUtils.share(context, context.getString(R.string.vip_share_text, context.getString(R.string.app_name)))
}

/**
 * The whole screen is delegated to VipScreenContent.Content.
 */
@Composable
fun vipScreen() = VipScreenContent.Content()
