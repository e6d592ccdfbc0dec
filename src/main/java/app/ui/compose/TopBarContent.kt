/*
 * Draws the top app bar for AGBackTitled: a title row with an optional leading icon, a back arrow
 * as the navigation icon, and the caller's actions at the end. All inputs come through the
 * constructor, so TopBar reads only those fields. The context is used only to close the screen
 * when showNav is false.
 */
package app.ui.compose

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R

class TopBarContent(
    private val actions: @Composable RowScope.() -> Unit,
    private val icon: Int?,
    private val title: String,
    private val showNav: Boolean,
    private val onBack: () -> Unit,
    private val context: Context
) {
    @Composable
    fun TopBar() {
        // elevation of 12.dp gives the bar a shadow over the body drawn beneath it.
        TopAppBar(
            title = {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon button is drawn only when a drawable id is given; with null the row
                    // holds just the title.
                    icon?.let {
                        IconButton(
                            onClick = {},
                            content = {
                                Icon(painter = painterResource(id = it), contentDescription = null)
                            }
                        )
                    }
                    AppText.TitleText(title)
                }
            },
            navigationIcon = {
                IconButton(
                    // Calls onBack when showNav is set, otherwise closes the hosting activity
                    onClick = {
                        if (showNav) {
                            onBack()
                        } else
                            (context as? Activity)?.finish()
                    },
                    content = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_left),
                            contentDescription = null
                        )
                    }
                )
            },
            actions = actions,
            elevation = 12.dp
        )
    }
}
