/*
 * A profile screen built from the user view model's userInfo value, which is read again whenever
 * the screen recomposes. Tapping the avatar row starts the gallery activity through the caller's
 * result launcher, and the chosen picture is handled wherever that launcher was registered. Glide
 * loads the avatar from the server base URL joined with the stored key.
 */
package ui

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.compose.AGBack
import app.ui.compose.AppText
import com.bumptech.glide.Glide
import com.norbelia.total.R
import com.norbelia.total.image.material.activity.MaterialGalleryActivity
import com.norbelia.total.viewmodel.AGUserViewModel
import network.RetrofitClient

/**
 * The user's profile: the avatar, loaded from the file host the upload went to (the app's server), whose row
 * picks a new picture from the gallery on a tap; the phone.
 */
@Composable
fun PersonalInformationScreen(userViewModel: AGUserViewModel, avatarPicker: ActivityResultLauncher<Intent>, activity: Activity) {
    // With a null info there is no avatar image, and the phone line shows the not-logged-in
    // string.
    val info = userViewModel.userInfo.value
    AGBack(titleRes = R.string.personal_information, content = {
        val modifier = Modifier.fillMaxWidth().padding(16.dp)
        Row(Modifier.clickable { avatarPicker.launch(Intent(activity, MaterialGalleryActivity::class.java)) }.then(modifier)) {
            AppText(stringResource(R.string.user_avatar) + ": ")
            // An empty or missing key creates no image view. A key such as "a.png" loads baseUrl()
            // + "a.png" as plain concatenation, with no separator added.
            info?.avatar?.takeIf { it.isNotEmpty() }?.let { key ->
                AndroidView(::ImageView, Modifier.size(48.dp)) { Glide.with(it).load(RetrofitClient.baseUrl() + key).into(it) }
            }
        }
        AppText(stringResource(R.string.user_phone) + ": " + (info?.phone ?: stringResource(R.string.not_logged_in)), modifier)
    })
}
