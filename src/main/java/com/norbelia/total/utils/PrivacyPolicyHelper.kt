/*
 * Opens the privacy policy or an app info text page from an activity. Before the user has agreed
 * to the privacy terms, it shows a confirm dialog instead, and confirming that dialog exits the
 * app. After agreement, it takes the policy URL from the cached admin parameters and opens it in
 * one of two web pages.
 */
package com.norbelia.total.utils

import android.app.Activity
import app.startup.AppBootstrap
import com.norbelia.total.R
import com.lxj.xpopup.XPopup

object PrivacyPolicyHelper {

    fun showPolicy(context: Activity, openWebPolicy: Boolean = false) {
        val init = AppBootstrap.hasAgreedPrivacy()
        if (!init) {
            // Returns right after showing the dialog, so no policy page opens until agreement is
            // recorded.
            XPopup.Builder(context)
                .asConfirm(
                    context.getString(R.string.privacy_dialog_title),
                    context.getString(R.string.privacy_dialog_content)
                ) {
                    exitApp(context)
                }.show()
            return
        }

        val policy_url = AdminParamsCache.getAdminParams()?.policy_url
        // With no cached admin parameters or an empty policy_url, the call does nothing and shows
        // no feedback.
        if (policy_url.isNullOrEmpty()) {
            return
        }

        val policyTitle = context.resources.getString(R.string.privacy_policy_title)
        // True opens WebViewAcitivity through WebHelper; false uses the ActivityNavigator page.
        if (openWebPolicy) {
            WebHelper.openWebView(context, policy_url, policyTitle)
        } else {
            ActivityNavigator.openWebPage(context, policy_url, policyTitle)
        }
    }

    private fun exitApp(activity: Activity) {
        AppBootstrap.exitApp(activity)
    }

    fun showAppInfo(context: Activity) {
        val title = context.resources.getString(R.string.app_info_title)
        val contentTemplate = context.resources.getString(R.string.app_info_content)
        // The app_info_content string is expected to take the app label as its single format
        // argument; an empty label is used if the lookup fails.
        val content = String.format(contentTemplate, PackageInfoHelper.getAppLabel(context))
        ActivityNavigator.showTextPage(
            context,
            title,
            content,
        )
    }

}
