/*
 * Reads this app's label, package name and version details from PackageManager for the given
 * context. Lookup failures are printed and turned into fallback values instead of being thrown: ""
 * for text and -1 for the version code.
 */
package com.norbelia.total.utils

import android.content.Context
import android.content.pm.PackageManager

object PackageInfoHelper {
    private fun getPackageManager(context: Context): PackageManager {
        return context.packageManager

    }

    fun getAppLabel(context: Context): String {
        var label = ""

        try {
            val packageManager = context.packageManager
            val applicationInfo = packageManager.getApplicationInfo(context.packageName, 0)
            // The label is a CharSequence; if it is not a String, the cast throws, the exception
            // is caught, and the method returns "".
            label = packageManager.getApplicationLabel(applicationInfo) as String
            // 获取应用名称

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return label
    }

    fun getPackageName(context: Context): String {
        return context.packageName
    }

    fun getVersionCode(context: Context): Int {
        val packageManager = getPackageManager(context)
        return try {
            // Returns the legacy int versionCode and gives -1 if the package lookup fails.
            packageManager.getPackageInfo(getPackageName(context), 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            -1
        }
    }

    fun getVersionName(context: Context): String {
        val packageManager = getPackageManager(context)
        return try {
            // A null versionName becomes "", just as a failed lookup does.
            packageManager.getPackageInfo(getPackageName(context), 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }
}
