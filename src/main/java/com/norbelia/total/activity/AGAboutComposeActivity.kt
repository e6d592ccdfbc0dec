/*
 * Shows the about page in Compose inside a back bar whose action button opens the debug page. It
 * starts loading app data before setting content, and the content shows a loading indicator until
 * appData holds a value, then the about screen with the user view model. Two main-thread EventBus
 * handlers, for login and sign-out, refresh that user view model.
 */
package com.norbelia.total.activity

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels

import app.ui.compose.AGBack

import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.SignOut
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.utils.ActivityNavigator
import com.norbelia.total.viewmodel.AGUserViewModel
import com.norbelia.total.viewmodel.AGViewModel

import loading.LoadingIndicator

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.norbelia.total.R

import screens.AboutScreen

class AGAboutComposeActivity : AGBaseActivity() {

    val appViewModel by viewModels<AGViewModel>()
    val userViewModel by viewModels<AGUserViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts before the content is set, so the first composition may still find
        // appData null and show the indicator.
        appViewModel.loadData()
        setContent {
            AGBack(
                titleRes = R.string.about,
                actions = {
                    AboutActionButton {
                        ActivityNavigator.openDebugPage(this@AGAboutComposeActivity)
                    }
                },
                content = {
                    val appData = appViewModel.appData.value
                    // Show a loading indicator until the app data has arrived
                    if (appData == null) {
                        LoadingIndicator()
                    } else {
                        AboutScreen(appData, userViewModel)
                    }
                }
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: AGV2UserInfo) {
        // The event's payload is not read; any login event triggers the same refresh.
        userViewModel.refreshUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignOut(event: SignOut) {
        // Only a SignOut whose type is exactly "sign_out" refreshes; other types are ignored.
        if (event.type == "sign_out") {
            userViewModel.refreshUserInfo()
        }
    }


}
