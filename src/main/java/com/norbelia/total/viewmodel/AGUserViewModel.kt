package com.norbelia.total.viewmodel

import androidx.compose.runtime.mutableStateOf
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.utils.LoginParamsCache
import com.norbelia.total.viewmodel.base.BaseNetViewModel

/**
 * The logged-in phone user's profile for the about and personal information screens; null while
 * nobody is logged in. Not in the DI graph, so it is built with no arguments.
 */
class AGUserViewModel : BaseNetViewModel() {

    val userInfo = mutableStateOf<AGV2UserInfo?>(null)

    fun getUserInfo() {
        if (!LoginParamsCache.hasPhone()) {
            userInfo.value = null
            return
        }
        launchNetRequest(
            request = { BaseApi.v2UserAPi.getUserInfo() },
            onSuccess = { userInfo.value = it.data },
        )
    }

    // After a login or a sign-out.
    fun refreshUserInfo() = getUserInfo()

    // key: the uploaded picture's key in the file store.
    fun changeAvatar(key: String) {
        launchNetRequest(
            request = { BaseApi.v2UserAPi.changeAvatar(key) },
            onSuccess = { userInfo.value = it.data },
        )
    }
}
