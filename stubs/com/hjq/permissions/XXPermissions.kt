// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, on JitPack only), doing its small real
// work on Android's own classes: checks through checkSelfPermission (install permission through
// canRequestPackageInstalls), and a request asks the system for what is not yet granted; the callback gets
// what is granted now and what is still denied. Only the members the code calls.
package com.hjq.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

fun interface OnPermissionCallback {
    fun onGranted(permissions: List<String>, allGranted: Boolean)
    fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {}
}

interface IPermissionInterceptor {
    /** Called before the system is asked; the default asks at once. */
    fun launchPermissionRequest(activity: Activity, permissions: List<String>, request: () -> Unit) = request()
}

class XXPermissions private constructor(private val context: Context) {
    private val permissions = ArrayList<String>()
    private var interceptor: IPermissionInterceptor? = null

    fun permission(vararg names: String) = apply { permissions.addAll(names) }

    fun interceptor(interceptor: IPermissionInterceptor) = apply { this.interceptor = interceptor }

    fun request(callback: OnPermissionCallback) {
        val (granted, denied) = permissions.partition { isGranted(context, it) }
        if (denied.isEmpty()) return callback.onGranted(granted, true)
        val activity = context as? Activity
        val ask = {
            if (granted.isNotEmpty()) callback.onGranted(granted, false)
            activity?.let { ActivityCompat.requestPermissions(it, denied.toTypedArray(), REQUEST_CODE) }
            callback.onDenied(denied, false)
        }
        val chosen = interceptor ?: globalInterceptor
        if (activity != null && chosen != null) chosen.launchPermissionRequest(activity, denied, ask) else ask()
    }

    companion object {
        private const val REQUEST_CODE = 1025
        private var globalInterceptor: IPermissionInterceptor? = null

        @JvmStatic
        fun with(context: Context) = XXPermissions(context)

        @JvmStatic
        fun setCheckMode(checkMode: Boolean) {}

        @JvmStatic
        fun setInterceptor(interceptor: IPermissionInterceptor) {
            globalInterceptor = interceptor
        }

        // The app's page in the system settings, where the user grants what was denied.
        @JvmStatic
        fun startPermissionActivity(activity: Activity, vararg names: String) = activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))

        @JvmStatic
        fun isGranted(context: Context, vararg names: String): Boolean = names.all {
            if (it == "android.permission.REQUEST_INSTALL_PACKAGES" && Build.VERSION.SDK_INT >= 26) {
                context.packageManager.canRequestPackageInstalls()
            } else {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
        }
    }
}
