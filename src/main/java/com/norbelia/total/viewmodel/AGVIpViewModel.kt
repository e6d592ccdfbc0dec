/*
 * Wraps three VipRepository calls: checking an app subject, creating a pay order and querying VIP
 * status. Each call runs through the inherited launchNetRequest. Every method passes its arguments
 * straight to the repository and turns the outcome into plain callbacks. On success the caller
 * gets the response's data, or nothing at all for checkAppSubject. On failure the caller gets only
 * the message.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.bean.VIPInfo
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import repository.VipRepository

class AGVIpViewModel(
    val mRepository: VipRepository
) : BaseNetViewModel() {

    /**
     * Success carries no data, so the caller learns only that the check passed; the response body
     * is never read.
     */
    fun checkAppSubject(
        packageName: String,
        appName: String,
        uniqueDeviceId: String,
        subject: String,
        onSuccess: () -> Unit,
        onFail: (String) -> Unit
    ) = launchNetRequest(
        request = { mRepository.checkAppSubject(packageName, appName, uniqueDeviceId, subject) },
        onSuccess = { onSuccess() },
        onError = { _, msg -> onFail(msg) }
    )

    /**
     * On failure only the message reaches onFail, and the first failure argument is dropped.
     */
    fun createPayOrder(
        packageName: String,
        appName: String,
        uniqueDeviceId: String,
        level: String,
        type: String,
        payAppid: String,
        money: Double,
        subject: String,
        onSuccess: (CourseSkuCodeDetail) -> Unit,
        onFail: (String) -> Unit
    ) = launchNetRequest(
        request = { mRepository.createPayOrder(packageName, appName, uniqueDeviceId, level, type, payAppid, money, subject) },
        onSuccess = { onSuccess(it.data) },
        onError = { _, msg -> onFail(msg) }
    )

    /**
     * As with createPayOrder, forwards only the failure message.
     */
    fun queryDeviceStatus(
        deviceId: String,
        packageName: String,
        onSuccess: (VIPInfo) -> Unit,
        onFail: (String) -> Unit
    ) = launchNetRequest(
        request = { mRepository.queryVipInfo(deviceId, packageName) },
        onSuccess = { onSuccess(it.data) },
        onError = { _, msg -> onFail(msg) }
    )

}
