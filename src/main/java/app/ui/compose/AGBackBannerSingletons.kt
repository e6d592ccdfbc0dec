/*
 * Defines top-level composable lambdas, each created once and reused: two RowScope slots that emit
 * nothing and a back-arrow icon.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

val backBannerFirstRowContent: @Composable RowScope.() -> Unit = {}

val backBannerSecondRowContent: @Composable RowScope.() -> Unit = {}

/**
 * A null contentDescription leaves the icon unannounced by accessibility services.
 */
val backBannerArrowIcon: @Composable () -> Unit =
        {
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
        }
