/*
 * Wraps login and logout around a cached phone number. logout runs only after
 * LoginGuard.confirmLogout accepts. It then sends the cached phone, area code, device id and
 * package name to AGLoginViewModel, and calls onLogoutSuccess from its callback.
 */
package com.norbelia.total.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import dialog.LoginGuard
import com.norbelia.total.bean.LoginParams
import com.norbelia.total.viewmodel.AGLoginViewModel

object LoginUtils {
    fun logout(context: Context, loginViewModel: AGLoginViewModel, onLogoutSuccess: () -> Unit) {
        LoginGuard.confirmLogout(context) {
            val phone = LoginParamsCache.getPhone()
            val areaCode = LoginParamsCache.getAreaCode()
            val deviceId = DeviceUtils.getDeviceId(context)

            loginViewModel.logout(phone, deviceId, context.packageName, areaCode) {
                onLogoutSuccess.invoke()
            }
        }
    }

    fun login(activity: FragmentActivity, onLoginSuccess: (LoginParams) -> Unit) {
        if (LoginParamsCache.hasPhone()) {
            // A cached phone skips any UI. If getLoginParams still returns null, neither the
            // callback nor the login sheet runs.
            LoginParamsCache.getLoginParams()?.let { onLoginSuccess.invoke(it) }
            return
        }
        BottomSheetHelper.showLoginSheet(activity, onLoginSuccess)
    }
}
