package com.norbelia.total.viewmodel

import com.norbelia.total.viewmodel.base.BaseNetViewModel
import repository.IpRepository

class AGVIpViewModel(
    val mRepository: IpRepository
) : BaseNetViewModel() {

    /**
     * Success carries no payload, so callers learn only that the subject check passed.
     */
    fun checkAppSubject(
        packageName: String,
        appName: String,
        uniqueDeviceId: String,
        subject: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) = launchNetRequest(
        request = { mRepository.checkAppSubject(packageName, appName, uniqueDeviceId, subject) },
        onSuccess = { onSuccess() },
        onFailure = { _, msg -> onError(msg) }
    )

    /**
     * The response's data is passed on untyped as Any?, so callers must cast it. On failure only
     * the message reaches onError, and the first failure argument is dropped.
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
        onSuccess: (Any?) -> Unit,
        onError: (String) -> Unit
    ) = launchNetRequest(
        request = { mRepository.createPayOrder(packageName, appName, uniqueDeviceId, level, type, payAppid, money, subject) },
        onSuccess = { onSuccess(it.data) },
        onFailure = { _, msg -> onError(msg) }
    )

    /**
     * As with createPayOrder, returns the untyped data field and forwards only the failure
     * message.
     */
    fun queryDeviceStatus(
        uniqueDeviceId: String,
        packageName: String,
        onSuccess: (Any?) -> Unit,
        onError: (String) -> Unit
    ) = launchNetRequest(
        request = { mRepository.queryDeviceStatus(uniqueDeviceId, packageName) },
        onSuccess = { onSuccess(it.data) },
        onFailure = { _, msg -> onError(msg) }
    )

}
