package com.norbelia.total.viewmodel

import com.norbelia.total.bean.LoginParams
import com.norbelia.total.utils.LoginParamsCache
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import repository.SmsRepository

/**
 * The phone account's server calls; once the server has ended the login, the cached login goes.
 */
class AGLoginViewModel(
    val mRepository: SmsRepository
) : BaseNetViewModel() {

    // The login sheet: a code by SMS, then the login with it, which is cached once the server took it.
    fun sendSms(phone: String, packageName: String, deviceId: String, areaCode: Int, onSuccess: () -> Unit) = launchNetRequest(
        request = { mRepository.sendSms(phone, packageName, deviceId, areaCode) },
        onSuccess = { onSuccess() }
    )

    fun login(phone: String, deviceId: String, code: String, areaCode: Int, packageName: String, onSuccess: (LoginParams) -> Unit) =
        launchNetRequest(
            request = { mRepository.login(phone, deviceId, code, areaCode, packageName) },
            onSuccess = {
                val params = LoginParams(phone, areaCode)
                LoginParamsCache.saveLoginParams(params)
                onSuccess(params)
            }
        )

    // The VIP page's account action, behind a confirm dialog: deletes the phone's account.
    fun deleteAccount(phone: String, packageName: String, onSuccess: () -> Unit) = launchNetRequest(
        request = { mRepository.deleteAccount(phone, packageName) },
        onSuccess = {
            LoginParamsCache.clearLoginParams()
            onSuccess()
        }
    )

    fun logout(phone: String, deviceId: String, packageName: String, areaCode: Int, onSuccess: () -> Unit) = launchNetRequest(
        request = { mRepository.logout(phone, deviceId, packageName, areaCode) },
        onSuccess = {
            LoginParamsCache.clearLoginParams()
            onSuccess()
        }
    )
}
