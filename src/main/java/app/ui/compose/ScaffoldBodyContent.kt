/*
 * Lays out a screen body as a full-size column that starts at the top left, filled with the
 * caller's content; AGBackTitled builds one and calls ScaffoldContent with the Scaffold's inner
 * padding.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class ScaffoldBodyContent(
    private val modifier: Modifier,
    private val content: @Composable ColumnScope.() -> Unit
) {
    @Composable
    fun ScaffoldContent(innerPadding: PaddingValues) {
        // fillMaxSize comes before padding, so the column takes the whole area while its children
        // are inset below the top bar.
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content,
        )
    }
}
