package com.norbelia.total.viewmodel

import androidx.compose.runtime.mutableStateOf
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import net.ellazo.AdminParamsApi
import network.RetrofitClient
import repository.AdminParamsRepository

class AGViewModel(
    val mRepository: AdminParamsRepository
) : BaseNetViewModel() {

    /** For a screen outside the DI graph (the compose about page). */
    constructor() : this(AdminParamsRepository(RetrofitClient.getRetrofit(RetrofitClient.baseUrl()).create(AdminParamsApi::class.java)))

    /**
     * Unwraps the response to its AdminParams data. On failure only the message reaches onFail.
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

    /**
     * This app's params for the about screen; null until loadData has them.
     */
    val appData = mutableStateOf<AdminParams?>(null)

    fun loadData() = launchNetRequest(
        request = { mRepository.fetchNetWorkParams() },
        onSuccess = { appData.value = it.data }
    )
}
