/*
 * Sealed title model that gives either a literal string or a string resource, each with optional
 * composable row actions that default to empty.
 */
package com.norbelia.total.bean

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

sealed class BackTitle {
    data class StringTitle(
        val value: String,
        val actions: @Composable RowScope.() -> Unit = {},
    ) : BackTitle()

    data class ResourceTitle(
        @StringRes val resId: Int,
        val actions: @Composable RowScope.() -> Unit = {},
    ) : BackTitle()
}
