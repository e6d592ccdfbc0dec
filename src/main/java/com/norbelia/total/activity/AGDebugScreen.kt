/*
 * A debug page that lists four build and connection facts, each a localized label joined to a
 * value that is read when the screen composes, inside the app's back-navigation frame.
 */
package com.norbelia.total.activity

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.AGBack
import app.ui.compose.AppText
import com.norbelia.total.R
import com.norbelia.total.utils.PackageInfoHelper
import com.norbelia.total.utils.UmengChannelUtils
import network.RetrofitClient

/** What a developer checks first: the package, its version, its channel and the server it talks to. */
@Composable
fun AGDebugScreen() {
    // The composition's context supplies the package name and both version lookups, which the
    // version line formats as, for example, "1.2 (12)".
    val context = LocalContext.current
    // A null channel becomes an empty string, so that line still renders with only its label.
    AGBack(titleRes = R.string.debug_title, content = {
        listOf(
            stringResource(R.string.debug_package) + ": " + context.packageName,
            stringResource(R.string.version_format,
                "${PackageInfoHelper.getVersionName(context)} (${PackageInfoHelper.getVersionCode(context)})"),
            stringResource(R.string.debug_channel) + ": " + UmengChannelUtils.getChannel().orEmpty(),
            stringResource(R.string.debug_server) + ": " + RetrofitClient.baseUrl(),
        ).forEach { AppText(it, Modifier.padding(16.dp)) }
    })
}
