/*
 * Routes five integral and payment calls from the caller to IntegralRepository, each through
 * BaseNetViewModel.launchNetRequest. Every method takes caller callbacks instead of exposing
 * state, and the only field is the repository. On success, the results of the order and query
 * calls pass on the response's data field, while the submit and exchange calls report bare
 * completion. On error, every method drops the first error argument and forwards only the message
 * text.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.bean.IntegralHistory
import com.norbelia.total.bean.IntegralInfo
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import repository.IntegralRepository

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
        version: Long,
        subject: String,
        onSuccess: (CourseSkuCodeDetail) -> Unit,
        onError: (String) -> Unit
    ) {
        // The repository takes version as a Double, so the Long is widened first, for example 3
        // becomes 3.0.
        launchNetRequest(
            request = {
                mRepository.requestPayOrder(
                    packageName,
                    appName,
                    deviceUniqueId,
                    price,
                    type,
                    payAppId,
                    version.toDouble(),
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
        onSuccess: (List<IntegralHistory>) -> Unit,
        onError: (String) -> Unit
    ) {
        launchNetRequest(
            request = { mRepository.queryIntegralRecords(deviceUniqueId, packageName, appName, status, limit) },
            onSuccess = { data -> onSuccess(data.data) },
            onError = { _, message -> onError(message) }
        )
    }

    fun submitIntegralTask(
        integral: Long,
        devid: String,
        requestId: String,
        appId: String,
        appName: String,
        onSuccess: () -> Unit,
        textCallback: (String) -> Unit
    ) {
        // A successful submit reports only completion and discards the response body; failures go
        // to textCallback with the message.
        launchNetRequest(
            request = { mRepository.submitIntegralTask(integral, devid, requestId, appId, appName) },
            onSuccess = { onSuccess() },
            onError = { _, message -> textCallback(message) }
        )
    }

    fun queryRecords(
        deviceUniqueId: String,
        packageName: String,
        appName: String,
        onSuccess: (IntegralInfo) -> Unit,
        onError: (String) -> Unit
    ) {
        // Despite the method name, this calls queryIntegral and hands back the single IntegralInfo
        // from the response's data field.
        launchNetRequest(
            request = { mRepository.queryIntegral(deviceUniqueId, packageName, appName) },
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
        // Like submitIntegralTask, success ignores the response payload and just invokes
        // onSuccess.
        launchNetRequest(
            request = { mRepository.exchangeIntegral(recordId, deviceUniqueId, subject, packageName, appName) },
            onSuccess = { onSuccess() },
            onError = { _, message -> onError(message) }
        )
    }
}
