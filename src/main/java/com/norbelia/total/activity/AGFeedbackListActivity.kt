/*
 * Lists feedback entries in Compose and wires the screen's callbacks to actions: opening the
 * new-feedback form, previewing an attachment and deleting an entry after confirmation. The form
 * opens through an activity-result launcher, and the list refreshes only when the form returns
 * RESULT_OK. After a confirmed delete finishes in the view model, the nav controller pops one
 * destination.
 */
package com.norbelia.total.activity

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.navigation.compose.rememberNavController

import com.norbelia.total.utils.ActivityNavigator
import com.norbelia.total.utils.MediaPreview
import com.norbelia.total.viewmodel.AGFeedBackViewModel

import dialogs.ConfirmDialog

import feedback.FeedbackListScreen

class AGFeedbackListActivity : FeedbackListBaseActivity() {

    val feedBackViewModel by viewModels<AGFeedBackViewModel>()

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity reaches STARTED.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            feedBackViewModel.refreshFeedbackList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setSupportActionBar(null)

        setContent {
            val navController = rememberNavController()
            FeedbackListScreen(feedBackViewModel, navController, {
                resultLauncher.launch(ActivityNavigator.createFeedbackIntent(this, "", "", "", "", "意见反馈", false))
            }, { file ->
                if (file.isVideo == 1) {
                    MediaPreview.previewVideo(this, file.qiniuKey)
                } else {
                    MediaPreview.previewImage(this, file.qiniuKey)
                }
            }, { feedback ->
                ConfirmDialog.showDeleteConfirm(this) {
                    feedBackViewModel.deleteFeedback(feedback.id) {
                        navController.popBackStack()
                    }
                }
            })
        }
    }


}
