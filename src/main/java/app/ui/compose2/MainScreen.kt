/*
 * Builds the app's main screen frame: a themed Scaffold whose top bar carries fixed navigation
 * buttons followed by caller actions, a padded column for caller content, a bottom bar and a
 * floating action button. ThemeCompose wraps the whole Scaffold, so Material colors here come from
 * the current theme palette. Button clicks use the hosting activity, either through
 * ActivityNavigator or with an explicit Intent.
 */
package app.ui.compose2

import android.content.Intent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomAppBar
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.fragment.app.FragmentActivity
import payment.PaymentConfig
import com.norbelia.total.R
import com.norbelia.total.activity.AGThemeComposeActivity
import com.norbelia.total.utils.ActivityNavigator
import com.norbelia.total.utils.VipInfoCache

/**
 * Only content is required; the other slots default to an empty Text or empty lambdas, but an
 * empty bottomBar still draws a BottomAppBar, because the slot is always wrapped in one.
 */
@Composable
fun AGMainScreen(
    content: @Composable ColumnScope.() -> Unit,
    title: @Composable () -> Unit = { Text("") },
    floatingActionButton: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    bottomBar: @Composable RowScope.() -> Unit = {},
) {
    // The cast throws ClassCastException if the composition's context is not a FragmentActivity;
    // every click handler below depends on this activity.
    val activity = LocalContext.current as FragmentActivity
    // Wrapping the Scaffold means MaterialTheme.colors.primary, used for the top bar background,
    // resolves to the palette that ThemeCompose supplies.
    ThemeCompose {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { title() },
                    actions = {

                        if (!VipInfoCache.isVip() && PaymentConfig.isPaymentEnabled()) {
                            // The wallet button shows only when the user is not VIP and payments
                            // are enabled; both checks run each time this action row is composed.
                            IconButton(onClick = {
                                ActivityNavigator.openVipPage(activity)
                            }) {
                                Icon(
                                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_ag_wallet),
                                    contentDescription = "管理员面板",
                                )
                            }
                        }
                        IconButton(onClick = {
                            val intent = Intent(
                                activity,
                                AGThemeComposeActivity::class.java
                            )
                            activity.startActivity(intent)
                        }) {
                            // Theme settings starts AGThemeComposeActivity with an explicit Intent
                            // instead of going through ActivityNavigator.
                            Icon(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_ag_theme_settings),
                                contentDescription = "Theme Settings",
                            )
                        }
                        IconButton(onClick = {
                            ActivityNavigator.openIntegralSystem(activity)
                        }) {
                            Icon(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ag_ic_info),
                                contentDescription = "应用信息",
                            )
                        }
                        IconButton(onClick = {
                            ActivityNavigator.openAbout(activity)
                        }) {
                            // The caller's actions() are added after this last built-in button, so
                            // in the row they always follow the fixed buttons.
                            Icon(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_ag_rate),
                                contentDescription = "About",
                            )
                        }
                        actions()
                    },
                    backgroundColor = MaterialTheme.colors.primary,
                )
            },
            content = { paddingValues ->
                val context = LocalContext.current
                Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
                    // The Column fills the screen and applies the Scaffold's padding values, so
                    // content is laid out clear of the top and bottom bars.
                    content()
                }
            },
            bottomBar = { BottomAppBar(content = bottomBar) },
            floatingActionButton = floatingActionButton
        )
    }
}
