/*
 * Holds one shared composable lambda that draws the copy icon with a localized description, so
 * every copy button reuses the same instance.
 */
package app.account.item

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CopyAll
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norbelia.account.R

object AccountItemSingletons {
    val copyIconContent: @Composable () -> Unit = @Composable {
        Icon(Icons.Default.CopyAll, stringResource(R.string.copy))
    }
}
