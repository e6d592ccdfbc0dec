/*
 * Shows the app's label and version, an optional registration number and the logged-in phone, and
 * asks for user info on entry.
 */
package screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.AppText
import com.norbelia.total.R
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.utils.PackageInfoHelper
import com.norbelia.total.viewmodel.AGUserViewModel

/** The app's name, version and registration number, and the phone the user is logged in with. */
@Composable
fun AboutScreen(data: AdminParams, userViewModel: AGUserViewModel) {
    val context = LocalContext.current
    // Keyed on Unit, so getUserInfo runs each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { userViewModel.getUserInfo() }
    val modifier = Modifier.padding(16.dp)
    AppText.TitleText(PackageInfoHelper.getAppLabel(context))
    AppText(stringResource(R.string.version_format, PackageInfoHelper.getVersionName(context)), modifier)
    // A null registration number leaves the line out entirely.
    data.registration_number?.let { AppText(it, modifier) }
    val phone = userViewModel.userInfo.value?.phone
    // A null phone, whether user info has not arrived yet or no one is logged in, shows the
    // not-logged-in text instead.
    AppText(stringResource(R.string.user_phone) + ": " + (phone ?: stringResource(R.string.not_logged_in)), modifier)
}
