/*
 * Builds a screen with a back-arrow top bar and a column body, wrapped in the app theme. AGBack
 * turns a string resource into the title and hands every other argument to AGBackTitled.
 * AGBackTitled places a Scaffold inside ThemeCompose and gives the top bar to TopBarContent and
 * the body to ScaffoldBodyContent. It passes the Scaffold's inner padding down so the body starts
 * below the bar.
 */
package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui.compose2.ThemeCompose

@Composable
fun AGBack(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int,
    @DrawableRes icon: Int? = null,
    onBack: () -> Unit = {},
    showNav: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
    actions: @Composable RowScope.() -> Unit = {}
) {
    // stringResource is read during composition, so the title is looked up here and the result is
    // passed by position in AGBackTitled's own parameter order.
    val title = stringResource(id = titleRes)
    AGBackTitled(
        modifier,
        title,
        actions,
        icon,
        onBack,
        showNav,
        content
    )
}

@Composable
fun AGBackTitled(
    modifier: Modifier = Modifier,
    title: String,
    actions: @Composable RowScope.() -> Unit = {},
    @DrawableRes icon: Int? = null,
    onBack: () -> Unit = {},
    showNav: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {
    ThemeCompose {
        // The context is read inside the theme's composition so that TopBarContent can finish the
        // hosting activity when showNav is false.
        val context = LocalContext.current
        Scaffold(
            topBar = {
                TopBarContent(
                    actions = actions,
                    icon = icon,
                    title = title,
                    showNav = showNav,
                    onBack = onBack,
                    context = context
                ).TopBar()
            },
            content = { innerPadding ->
                ScaffoldBodyContent(
                    modifier = modifier,
                    content = content
                ).ScaffoldContent(innerPadding)
            }
        )
    }
}
