/*
 * Holds ready-made composable lambdas for a VIP exchange screen: a bold title from a string
 * resource, a back-arrow icon and a fixed-size image. Each lambda is built once as a field of a
 * singleton object, so callers pass the same instance instead of creating a new one for each call.
 */
package com.norbelia.total.activity.integral

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import theme.titleColor

internal object ExchangeVipActivityComposables {
    val titleLambda = @Composable {
        Text(
            stringResource(R.string.exchange_vip),
            color = titleColor(),
            fontWeight = FontWeight.Bold
        )
    }
    val backIconLambda = @Composable {
        Icon(Icons.Filled.ArrowBack, null)
    }
    /**
     * The size is fixed at 44dp, and the null contentDescription makes accessibility services skip
     * the image.
     */
    val imageLambda = @Composable {
        Image(
            painter = painterResource(id = R.mipmap.vip_icon),
            contentDescription = null,
            modifier = Modifier.size(44.dp)
        )
    }
}
