/*
 * Top-level composable lambdas created once: two RowScope slots that emit nothing and a back-arrow
 * icon with no contentDescription.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

/**
 * The body is empty, so any row using this slot gets no children from it.
 */
val backFirstRowContent: @Composable RowScope.() -> Unit = {}

val backSecondRowContent: @Composable RowScope.() -> Unit = {}

val backArrowIcon: @Composable () -> Unit =
        {
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
        }
