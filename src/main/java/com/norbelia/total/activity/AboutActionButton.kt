/*
 * A top-bar icon button that leaves the click action to its caller.
 */
package com.norbelia.total.activity

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norbelia.total.R

/** The about page's top-bar action: the debug page. */
@Composable
fun AboutActionButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        // Screen readers announce the debug page's title string instead of the icon.
        Icon(Icons.Default.Build, contentDescription = stringResource(R.string.debug_title))
    }
}
