package com.norbelia.total.viewmodel

import androidx.compose.runtime.mutableStateOf
import com.norbelia.total.utils.LoginParamsCache
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import net.ellazo.SmsApi
import network.RetrofitClient

/**
 * The phone account of the account and security page: log out, or delete it on the server; either
 * ends the cached login. Not in the DI graph, so it is built with no arguments.
 */
class AccountAndSafeViewModel : BaseNetViewModel() {

    private val api = RetrofitClient.getRetrofit(RetrofitClient.baseUrl()).create(SmsApi::class.java)

    val phone = mutableStateOf(LoginParamsCache.getPhone())

    fun logout(deviceId: String, packageName: String) = launchNetRequest(
        request = { api.logout(phone.value, deviceId, packageName, LoginParamsCache.getAreaCode()) },
        onSuccess = { signedOut() },
    )

    fun deleteAccount(packageName: String) = launchNetRequest(
        request = { api.deleteAccount(phone.value, packageName) },
        onSuccess = { signedOut() },
    )

    private fun signedOut() {
        LoginParamsCache.clearLoginParams()
        phone.value = ""
    }
}
