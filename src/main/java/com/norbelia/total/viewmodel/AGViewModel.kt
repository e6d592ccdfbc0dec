package com.norbelia.total.viewmodel

import com.norbelia.total.bean.AdminParams
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import repository.AdminParamsRepository

class AGViewModel(
    val mRepository: AdminParamsRepository
) : BaseNetViewModel() {

    /**
     * Unwraps the response to its AdminParams data. On failure only the message reaches onFailed.
     */
    fun fetchAdminParams(
        appId: String,
        onSuccess: (AdminParams) -> Unit,
        onFail: (String) -> Unit
    ) = launchNetRequest(
        request = { mRepository.fetchAdminParams(appId) },
        onSuccess = { onSuccess(it.data) },
        onError = { _, msg -> onFail(msg) }
    )
}
