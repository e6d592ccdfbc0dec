/*
 * Fetches the QQ and WeChat contact details for a package name and hands the caller the data or
 * the failure message, dropping the error code.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.bean.QQWechat
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import repository.WechatQqRepository

class AGContactViewModel(
    val mRepository: WechatQqRepository
) : BaseNetViewModel() {

    fun loadContactInfo(packageName: String, onSuccess: (QQWechat) -> Unit, onError: (String) -> Unit) = launchNetRequest(
        request = { mRepository.getWechatAndQQ(packageName) },
        onSuccess = { onSuccess(it.data) },
        onError = { _, msg -> onError(msg) }
    )
}
