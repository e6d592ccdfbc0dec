package com.norbelia.total.utils

import android.app.Application
import android.os.Build
import android.webkit.WebView

/**
 * Android 9 allows one WebView data directory per process: a process other than the main one gets
 * its own directory suffix.
 */
object PieCompatUtils {
    fun init(application: Application) {
        if (Build.VERSION.SDK_INT < 28) return
        val processName = Application.getProcessName()
        if (processName != null && processName != application.packageName) {
            WebView.setDataDirectorySuffix(processName)
        }
    }
}
