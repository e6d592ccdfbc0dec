/*
 * Holds reusable composable lambdas for a withdrawal screen: a 24sp semi-bold title, back and
 * history icons, and a loading row for a lazy list. As fields of a singleton object, each lambda
 * is created once and shared by every caller.
 */
package com.norbelia.total.activity.integral

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.norbelia.total.R
import com.norbelia.total.ui.compose.components.LoadingComponents
import theme.titleColor

internal object WithDrawActivityComposables {
    val titleLambda = @Composable {
        Text(
            stringResource(R.string.withdrawal),
            color = titleColor(),
            fontSize = 24.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
    val backIconLambda = @Composable {
        Icon(Icons.Filled.ArrowBack, null)
    }
    val historyIconLambda = @Composable {
        Icon(Icons.Filled.History, null)
    }
    /**
     * Typed as a LazyItemScope extension so it can be passed straight in as item content of a
     * LazyColumn or LazyRow.
     */
    val loadingItemLambda: @Composable LazyItemScope.() -> Unit = { LoadingComponents() }
}
