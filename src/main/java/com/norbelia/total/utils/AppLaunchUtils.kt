/*
 * Starts another installed app at its launcher activity. launchApp needs two things: a Context for
 * the target package and a launch intent. getLaunchIntent builds that intent by querying launcher
 * activities and keeping the first one that belongs to the package, and the package context then
 * starts it.
 */
package com.norbelia.total.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

object AppLaunchUtils {

    fun getLaunchIntent(context: Context, packageName: String): Intent? {
        val pm = context.packageManager
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        // FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an Activity, such as
        // the package context that launchApp uses.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        // 枚举所有具有 ACTION_MAIN 和 CATEGORY_LAUNCHER 的 activity
        val activities = pm.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES)
        var startActivity: String? = null
        // 找到包 packageName 的第一个
        for (ri in activities) {
            if (ri.activityInfo.packageName == packageName) {
                startActivity = ri.activityInfo.name
                break
            }
        }
        // 指定要启动的 activity
        if (!startActivity.isNullOrEmpty()) {
            intent.component = ComponentName(packageName, startActivity)
            return intent
        }
        return null
    }

    fun createPackageContextOrNull(context: Context, packageName: String): Context? {
        // The caller's own package needs no new context.
        return if (context.packageName == packageName) {
            context
        } else {
            try {
                // This throws NameNotFoundException when the package is not installed, which turns
                // into null here.
                context.createPackageContext(packageName, Context.CONTEXT_INCLUDE_CODE or Context.CONTEXT_IGNORE_SECURITY)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }
        }
    }

    fun launchApp(context: Context, packageName: String): Boolean {
        val packageContext = createPackageContextOrNull(context, packageName)
        val intent = getLaunchIntent(context, packageName)
        // Both lookups must succeed or nothing is started and false is returned. Exceptions thrown
        // by startActivity are not caught.
        if (packageContext != null && intent != null) {
            packageContext.startActivity(intent)
            return true
        }
        return false
    }
}
