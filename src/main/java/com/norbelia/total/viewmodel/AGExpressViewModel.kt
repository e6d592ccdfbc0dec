/*
 * Wraps a logistics lookup in launchNetRequest and passes the result to the caller's callbacks
 * instead of keeping any state.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.bean.Express
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import repository.ExpressRepository

class AGExpressViewModel(
    val mRepository: ExpressRepository,
) : BaseNetViewModel() {

    fun queryLogistics(
        shipperCode: String,
        logisticCode: String,
        success: (Express) -> Unit,
        error: (String) -> Unit,
    ) {
        // The first error argument is dropped, so the caller receives only the message.
        launchNetRequest(
            request = {
                mRepository.fetchLogistics(shipperCode, logisticCode)
            },
            onSuccess = { response ->
                success(response.data)
            },
            onError = { _, msg ->
                error(msg)
            },
        )
    }
}
