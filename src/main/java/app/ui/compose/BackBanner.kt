/*
 * Builds a screen with a top app bar over a full-size column. showBackBanner resolves a string
 * resource and hands everything to AGBackTitled. showTitledBackBanner draws the bar itself inside
 * ThemeCompose: an optional icon and the title, a back arrow, and the caller's actions, with
 * AGBannerAd above the caller's content. callOnBack chooses whether the arrow runs onBack or
 * finishes the host Activity.
 */
package app.ui.compose

import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose2.ThemeCompose

@Composable
fun showBackBanner(
	modifier: Modifier = Modifier,
	@StringRes titleRes: Int,
	@DrawableRes iconRes: Int? = null,
	onBack: () -> Unit = NoOpNavAction,
	callOnBack: Boolean = false,
	content: @Composable ColumnScope.() -> Unit,
	actions: @Composable RowScope.() -> Unit = backBannerFirstRowContent,
) {
	// Arguments are positional, with actions ahead of iconRes, so this order must match
	// AGBackTitled's parameter order.
	AGBackTitled(
		modifier,
		stringResource(titleRes),
		actions,
		iconRes,
		onBack,
		callOnBack,
		content
	)
}


@Composable
fun showTitledBackBanner(
	modifier: Modifier = Modifier,
	title: String,
	actions: @Composable RowScope.() -> Unit = backBannerSecondRowContent,
	@DrawableRes iconRes: Int? = null,
	onBack: () -> Unit = NoOpTitleAction,
	callOnBack: Boolean = false,
	content: @Composable ColumnScope.() -> Unit,
) {
	ThemeCompose {
		// The context is read during composition because the click lambda below runs outside
		// composition and cannot read LocalContext.
		val context = LocalContext.current
		Scaffold(
			topBar = {
				TopAppBar(
					title = {
						Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
							// The icon is drawn only when iconRes is non-null, and its button does
							// nothing when tapped.
							iconRes?.let {
								IconButton(NoOpIconAction, content = {
									Icon(painter = painterResource(id = iconRes), contentDescription = null)
								})
							}
							AppText.TitleText(
								title,
							)
						}
					},
					navigationIcon = {
						IconButton(
							{
								// When callOnBack is false, onBack is ignored. If the context is
								// not an Activity, the tap does nothing.
								if (callOnBack) onBack.invoke()
								else (context as? Activity)?.finish()
							},
							content = backBannerArrowIcon,
						)
					},
					actions = actions,
					elevation = 12.dp
				)
			},
			content = { innerPadding ->
				Column(
					modifier.fillMaxSize().padding(innerPadding),
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.Start,
				) {
					// The ad comes first, so it sits above the caller's content.
					AGBannerAd()
					content()
				}
			}
		)
	}
}
