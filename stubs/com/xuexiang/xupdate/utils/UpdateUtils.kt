// Stand-in for XUpdate's UpdateUtils (see ../XUpdate.kt): the installed version code of the app.
package com.xuexiang.xupdate.utils

import android.content.Context

object UpdateUtils {
    @JvmStatic
    fun getVersionCode(context: Context): Int = try {
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    } catch (e: Exception) {
        -1
    }
}
