package com.norbelia.total.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.norbelia.total.bean.WithdrawHistory
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import repository.IntegralRepository
import repository.WithdrawRepository

/**
 * The withdrawal history, newest first, a page at a time until all `total` entries are in.
 */
class AGWithdrawHistoryViewModel(
    val mIntegralRepository: IntegralRepository,
    val mWithdrawRepository: WithdrawRepository,
) : BaseNetViewModel() {
    val history = mutableStateListOf<WithdrawHistory>()
    val loading = mutableStateOf(false)
    private var page = 1
    private var total = -1

    fun loadMore(deviceId: String, packageName: String, appName: String) {
        if (loading.value || history.size == total) return
        loading.value = true
        launchNetRequest(
            // The points query goes first: the list names no device, so the server takes this one.
            request = {
                mIntegralRepository.queryIntegral(deviceId, packageName, appName)
                mWithdrawRepository.history(page)
            },
            onSuccess = {
                history += it.data.list
                total = it.data.total
                page++
                loading.value = false
            },
            onError = { code, msg ->
                loading.value = false
                onNetRequestErr(code, msg)
            }
        )
    }
}
