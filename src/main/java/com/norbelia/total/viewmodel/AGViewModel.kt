package com.norbelia.total.viewmodel

import com.norbelia.total.bean.AdminParams
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import repository.AdminRepository

class AGViewModel(
    val mRepository: AdminRepository
) : BaseNetViewModel() {

    /**
     * Unwraps the response to its AdminParams data. On failure only the message reaches onFailed.
     */
    fun fetchAdminParams(
        packageName: String,
        onSuccess: (AdminParams) -> Unit,
        onFailed: (String) -> Unit
    ) = launchNetRequest(
        request = { mRepository.fetchAdminParams(packageName) },
        onSuccess = { onSuccess(it.data) },
        onFailure = { _, msg -> onFailed(msg) }
    )
}
