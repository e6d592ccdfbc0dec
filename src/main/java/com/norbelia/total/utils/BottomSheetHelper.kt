/*
 * Shows two bottom sheets on the activity's support fragment manager and passes the caller's
 * callbacks into the dialogs. The video-or-image sheet can be turned off by a feature flag.
 */
package com.norbelia.total.utils

import androidx.fragment.app.FragmentActivity
import com.norbelia.total.bottomsheet.AGChooseVideoOrImageBottomSheet
import com.norbelia.total.bottomsheet.AGLoginBottomSheetDialog
import com.norbelia.total.bean.LoginParams

object BottomSheetHelper {

    fun showLoginSheet(activity: FragmentActivity, onLoginSuccess: (LoginParams) -> Unit) {
        val moreSetBottomSheetDialog = AGLoginBottomSheetDialog(onLoginSuccess)
        // The tag is the dialog's simple class name.
        moreSetBottomSheetDialog.show(
            activity.supportFragmentManager,
            AGLoginBottomSheetDialog::class.java.simpleName
        )
    }

    fun showChooseVideoOrImageSheet(activity: FragmentActivity, onVideoClick: () -> Unit, onImageClick: () -> Unit) {
        // When the flag is off the method returns without showing anything, and neither callback
        // is ever called.
        if (!FeatureFlags.isEnabled()) {
            return
        }
        val chooseVideoOrImageBottomSheetDialog = AGChooseVideoOrImageBottomSheet(onVideoClick, onImageClick)
        chooseVideoOrImageBottomSheetDialog.show(
            activity.supportFragmentManager,
            AGChooseVideoOrImageBottomSheet::class.java.simpleName
        )
    }
}
