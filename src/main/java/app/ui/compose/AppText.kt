/*
 * Wraps Material Text in two fixed styles: TitleText uses h6 on a single line, and the AppText
 * overloads use body1. The resource-id overload resolves the string and then delegates to the
 * String one.
 */
package app.ui.compose

import androidx.annotation.StringRes
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

/**
 * Text in the app's styles: a one-line bar title, or body text.
 */
object AppText {
    @Composable
    fun TitleText(text: String) {
        // A title too long for one line is cut with an ellipsis instead of wrapping.
        Text(text = text, style = MaterialTheme.typography.h6, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

@Composable
fun AppText(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, style = MaterialTheme.typography.body1)
}

@Composable
fun AppText(@StringRes text: Int, modifier: Modifier = Modifier) = AppText(stringResource(text), modifier)
