package ui

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.AGBack
import app.ui.compose.AppText
import com.norbelia.total.R
import com.norbelia.total.image.material.activity.MaterialGalleryActivity
import com.norbelia.total.viewmodel.AGUserViewModel

/** The user's profile: a tap on the avatar row picks a new picture from the gallery; the phone. */
@Composable
fun PersonalInformationScreen(userViewModel: AGUserViewModel, avatarPicker: ActivityResultLauncher<Intent>, activity: Activity) {
    val info = userViewModel.userInfo.value
    AGBack(titleRes = R.string.personal_information, content = {
        val modifier = Modifier.fillMaxWidth().padding(16.dp)
        AppText(stringResource(R.string.user_avatar) + ": " + info?.avatar.orEmpty(),
            Modifier.clickable { avatarPicker.launch(Intent(activity, MaterialGalleryActivity::class.java)) }.then(modifier))
        AppText(stringResource(R.string.user_phone) + ": " + (info?.phone ?: stringResource(R.string.not_logged_in)), modifier)
    })
}
