package com.norbelia.total.utils

import android.app.Activity
import com.hjq.permissions.OnPermissionCallback
import java.io.File

/**
 * The answer to the install-permission request: installs the downloaded APK once it is granted.
 */
class PermissionResultCallback(private val activity: Activity, private val apk: File) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, allGranted: Boolean) =
        ApkInstaller.installApk(activity, apk, permissions, allGranted)
}
