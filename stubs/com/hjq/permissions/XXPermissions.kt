// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, on JitPack only), doing its small real
// work on Android's own classes: checks through checkSelfPermission (install permission through
// canRequestPackageInstalls); a request runs the interceptor, then asks through the activity's
// ActivityResultRegistry (the system's dialog; the install permission on its settings page) for what is not
// yet granted, and calls back with what the user then left granted and denied, as XXPermissions does:
// onDenied, then onGranted for the rest. Only the members the code calls.
package com.hjq.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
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
        val denied = permissions.filterNot { isGranted(context, it) }
        if (denied.isEmpty()) return callback.onGranted(permissions, true)
        val activity = context as ComponentActivity
        val ask = {
            if (INSTALL in denied && Build.VERSION.SDK_INT >= 26) {
                val page = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.packageName))
                launch(activity, ActivityResultContracts.StartActivityForResult(), page, callback)
            } else {
                launch(activity, ActivityResultContracts.RequestMultiplePermissions(), denied.toTypedArray(), callback)
            }
        }
        val chosen = interceptor ?: globalInterceptor
        if (chosen != null) chosen.launchPermissionRequest(activity, denied, ask) else ask()
    }

    // The answer is read again from the system when the dialog or the settings page comes back.
    private fun <I, O> launch(activity: ComponentActivity, contract: ActivityResultContract<I, O>, input: I, callback: OnPermissionCallback) {
        lateinit var launcher: ActivityResultLauncher<I>
        launcher = activity.activityResultRegistry.register(KEY, contract) {
            launcher.unregister()
            val (granted, denied) = permissions.partition { isGranted(activity, it) }
            if (denied.isEmpty()) return@register callback.onGranted(granted, true)
            callback.onDenied(denied, denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
            if (granted.isNotEmpty()) callback.onGranted(granted, false)
        }
        launcher.launch(input)
    }

    companion object {
        private const val KEY = "com.hjq.permissions.XXPermissions"
        private const val INSTALL = "android.permission.REQUEST_INSTALL_PACKAGES"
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
            if (it == INSTALL && Build.VERSION.SDK_INT >= 26) {
                context.packageManager.canRequestPackageInstalls()
            } else {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
        }
    }
}
