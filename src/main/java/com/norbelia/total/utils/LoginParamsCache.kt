/*
 * Keeps login parameters in MMKV under "AG_LOGIN_PARAMS" through MmkvStore, and derives phone and
 * area code from them on each read. When nothing is saved, the phone falls back to "" and the area
 * code falls back to 0.
 */
package com.norbelia.total.utils

import com.norbelia.total.bean.LoginParams
import com.tencent.mmkv.MMKV

object LoginParamsCache {
    fun saveLoginParams(loginParams: LoginParams) {
        MmkvStore.saveObject("AG_LOGIN_PARAMS", loginParams)
    }

    fun getLoginParams(): LoginParams? {
        return MmkvStore.loadObject("AG_LOGIN_PARAMS", LoginParams::class.java)
    }

    fun clearLoginParams() {
        MMKV.defaultMMKV().removeValueForKey("AG_LOGIN_PARAMS")
    }

    fun getPhone(): String {
        return getLoginParams()?.phone ?: ""
    }

    fun hasPhone(): Boolean {
        return getPhone().isNotEmpty()
    }

    fun getAreaCode(): Int {
        return getLoginParams()?.areaCode ?: 0
    }
}
