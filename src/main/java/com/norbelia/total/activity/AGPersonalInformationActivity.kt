/*
 * Lets the user pick a new avatar with a gallery result launcher that is handed to the Compose
 * screen, then uploads the first picked file and passes the returned key to the user view model.
 * Control runs from the picker result through handleSelectedEntities and uploadAvatar into
 * fileViewModel.uploadFileByBig. The three callbacks given to uploadFileByBig close or update the
 * progress dialog that is opened just before the upload.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.image.compat.extensions.callbacks.GalleryResultCallback
import com.norbelia.total.image.gallery.entity.ScanEntity
import com.norbelia.total.image.sample.callbacks.SimpleGalleryListener
import com.norbelia.total.image.utils.GalleryUtils
import com.norbelia.total.utils.LogUtils
import com.norbelia.total.utils.UploadPathUtils
import com.norbelia.total.viewmodel.AGFileViewModel
import com.norbelia.total.viewmodel.AGUserViewModel
import toast.ToastUtils
import ui.PersonalInformationScreen

class AGPersonalInformationActivity : AGBaseActivity() {

    val userViewModel by viewModels<AGUserViewModel>()
    val fileViewModel by viewModels<AGFileViewModel>()
    private val logTag = "AGPersonalInformationAc"
    /**
     * Registering in a property initializer creates the launcher before the activity starts, as
     * registerForActivityResult requires; results come back to handleSelectedEntities.
     */
    private val avatarPicker = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        GalleryResultCallback(SimpleGalleryListener(this, ::handleSelectedEntities))
    )

    private fun handleSelectedEntities(entities: MutableList<ScanEntity>) {
        // An empty selection uploads nothing, so uploadAvatar can read index 0 without a bounds
        // check.
        if (entities.isNotEmpty()) {
            uploadAvatar(entities)
        }
    }

    private fun uploadAvatar(entities: MutableList<ScanEntity>) {
        // Only the first selected entity is uploaded; any others are ignored.
        val entity = entities[0]

        // When no file can be resolved, this returns before the progress dialog is shown, so no
        // dialog is left open.
        val targetFile = GalleryUtils.getFileFromScanEntity(this, entity)
            ?: return
        var fileSuffix = targetFile.extension
        // A file without an extension, such as "IMG_0001", gets "jpg" so the upload path still
        // ends in a suffix.
        if (fileSuffix.isEmpty()) {
            fileSuffix = "jpg"
        }

        val filePath = UploadPathUtils.buildPath("image/avatar_user", fileSuffix, true)

        // The dialog opened here is closed only by onAvatarUploaded or onUploadFailed;
        // onUploadProgress just changes its message.
        showProgressDialogRes(R.string.uploading)
        this.fileViewModel.uploadFileByBig(
            this,
            this,
            targetFile,
            filePath,
            ::onAvatarUploaded,
            ::onUploadFailed,
            ::onUploadProgress
        )
    }

    private fun onAvatarUploaded(key: String) {
        dismissProgressDialog()
        LogUtils.print(logTag, "new key $key")
        userViewModel.changeAvatar(key)
    }

    private fun onUploadFailed(err: String) {
        dismissProgressDialog()
        ToastUtils.show(getString(R.string.upload_failed) + ":" + err)
    }

    private fun onUploadProgress(progress: Int) {
        // For example, progress 42 shows the uploading text followed by ":42%".
        showProgressDialogMessage(getString(R.string.uploading) + ":" + progress + "%")
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Fetching starts before setContent, and the screen reads the result from userViewModel.
        userViewModel.getUserInfo()

        setContent {
            PersonalInformationScreen(userViewModel, avatarPicker, this)
        }
    }
}
