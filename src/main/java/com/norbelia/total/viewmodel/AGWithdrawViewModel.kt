package com.norbelia.total.viewmodel

import androidx.compose.runtime.mutableStateOf
import com.norbelia.total.bean.WithDrawCheck
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import repository.IntegralRepository
import repository.WithdrawRepository

/**
 * The withdrawal screen: the check (bound account, points, least amount), binding the payout
 * account and asking for a withdrawal, which the server pays out of the points.
 */
class AGWithdrawViewModel(
    val mIntegralRepository: IntegralRepository,
    val mWithdrawRepository: WithdrawRepository,
) : BaseNetViewModel() {
    val check = mutableStateOf<WithDrawCheck?>(null)

    // The points query goes first: the check names no device, so the server takes this one.
    fun loadCheck(deviceId: String, packageName: String, appName: String) = launchNetRequest(
        request = {
            mIntegralRepository.queryIntegral(deviceId, packageName, appName)
            mWithdrawRepository.check()
        },
        onSuccess = { check.value = it.data }
    )

    fun bindAccount(deviceId: String, account: String, realName: String, onSuccess: () -> Unit) = launchNetRequest(
        request = { mWithdrawRepository.bind(deviceId, account, realName) },
        onSuccess = { onSuccess() }
    )

    fun withdraw(deviceId: String, packageName: String, amount: Double, onSuccess: () -> Unit) = launchNetRequest(
        request = { mWithdrawRepository.withdraw(deviceId, packageName, amount) },
        onSuccess = { onSuccess() }
    )
}
