package com.norbelia.total.viewmodel

import com.norbelia.total.utils.LoginParamsCache
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import repository.SmsRepository

/**
 * The phone account's server calls; once the server has ended the login, the cached login goes.
 */
class AGLoginViewModel(
    val mRepository: SmsRepository
) : BaseNetViewModel() {

    // The VIP page's account action, behind a confirm dialog: deletes the phone's account.
    fun verifyLogin(phone: String, packageName: String, onSuccess: () -> Unit) = launchNetRequest(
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
