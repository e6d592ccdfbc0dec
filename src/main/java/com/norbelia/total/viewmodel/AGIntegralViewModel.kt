package com.norbelia.total.viewmodel

import com.norbelia.total.viewmodel.base.BaseNetViewModel
import repository.IntegralRepository

/**
 * Every call goes through launchNetRequest. Callers get only the unwrapped data payload or the
 * error message; the error code is always dropped.
 */
class AGIntegralViewModel(
    val mRepository: IntegralRepository
) : BaseNetViewModel() {

    fun requestPayOrder(
        packageName: String,
        appName: String,
        deviceUniqueId: String,
        price: Long,
        type: String,
        payAppId: String,
        version: Double,
        subject: String,
        onSuccess: (Any?) -> Unit,
        onError: (String) -> Unit
    ) {
        launchNetRequest(
            block = {
                mRepository.requestPayOrder(
                    packageName,
                    appName,
                    deviceUniqueId,
                    price,
                    type,
                    payAppId,
                    version,
                    subject
                )
            },
            onSuccess = { data -> onSuccess(data.data) },
            onError = { _, message -> onError(message) }
        )
    }

    fun queryIntegralRecords(
        deviceUniqueId: String,
        packageName: String,
        appName: String,
        status: Int,
        limit: Int = 15,
        onSuccess: (Any?) -> Unit,
        onError: (String) -> Unit
    ) {
        launchNetRequest(
            block = { mRepository.queryIntegralRecords(deviceUniqueId, packageName, appName, status, limit) },
            onSuccess = { data -> onSuccess(data.data) },
            onError = { _, message -> onError(message) }
        )
    }

    fun submitIntegralTask(
        taskId: Long,
        deviceUniqueId: String,
        subject: String,
        packageName: String,
        appName: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        launchNetRequest(
            block = { mRepository.submitIntegralTask(taskId, deviceUniqueId, subject, packageName, appName) },
            onSuccess = { onSuccess() },
            onError = { _, message -> onError(message) }
        )
    }

    fun queryRecords(
        deviceUniqueId: String,
        packageName: String,
        appName: String,
        onSuccess: (Any?) -> Unit,
        onError: (String) -> Unit
    ) {
        launchNetRequest(
            block = { mRepository.queryRecords(deviceUniqueId, packageName, appName) },
            onSuccess = { data -> onSuccess(data.data) },
            onError = { _, message -> onError(message) }
        )
    }

    fun exchangeIntegral(
        recordId: Long,
        deviceUniqueId: String,
        subject: String,
        packageName: String,
        appName: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        launchNetRequest(
            block = { mRepository.exchangeIntegral(recordId, deviceUniqueId, subject, packageName, appName) },
            onSuccess = { onSuccess() },
            onError = { _, message -> onError(message) }
        )
    }
}
