/*
 * Holds composable lambdas for a withdrawal history screen: a 24sp semi-bold title from a string
 * resource and a back-arrow icon. Each is created once as a field of a singleton object.
 */
package com.norbelia.total.activity.integral

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import theme.titleColor

internal object WithdrawHistoryActivityComposables {
    val titleLambda = @Composable {
        Text(
            stringResource(R.string.withdraw_history),
            color = titleColor(),
            fontSize = 24.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
    /**
     * The icon has a null content description, so screen readers do not announce it.
     */
    val backIconLambda = @Composable {
        Icon(Icons.Filled.ArrowBack, null)
    }
}
