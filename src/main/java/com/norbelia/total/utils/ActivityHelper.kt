/*
 * Delegates each apply call to AppUpdater.checkUpdate for the given activity.
 */
package com.norbelia.total.utils

import android.app.Activity
import appservices.AppUpdater

object ActivityHelper {

    fun apply(activity: Activity) {
        AppUpdater.checkUpdate(activity)
    }

}
