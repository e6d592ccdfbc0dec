package com.norbelia.total.viewmodel

import com.norbelia.total.viewmodel.base.BaseNetViewModel
import repository.ExpressRepository

class AGExpressViewModel(
    val mRepository: ExpressRepository,
) : BaseNetViewModel() {

    /**
     * Passes the response data or error message to the caller's callbacks; the error's first
     * argument is dropped.
     */
    fun queryLogistics(
        shipperCode: String,
        logisticCode: String,
        onSuccess: (Any?) -> Unit,
        onError: (String) -> Unit,
    ) {
        launchNetRequest(
            request = {
                mRepository.fetchLogistics(shipperCode, logisticCode)
            },
            onSuccess = { response ->
                onSuccess(response.data)
            },
            onError = { _, msg ->
                onError(msg)
            },
        )
    }
}
