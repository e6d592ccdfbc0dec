/*
 * Holds the device's point total as observable state and spends points to unlock a feature. Both
 * requests send the device id, package and app name. A successful unlock lowers the held total
 * locally rather than fetching it again.
 */
package com.norbelia.total.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import repository.IntegralRepository

class AGVipTipsPopupWindowViewModel(
    val mRepository: IntegralRepository
) : BaseNetViewModel() {

    private val tag = "AGWithdrawViewModel"

    /**
     * Zero until loadIntegral succeeds.
     */
    val points = mutableStateOf(0L)

    fun loadIntegral(context: Context) {
        val id = DeviceUtils.getDeviceId(context)
        val app = DeviceUtils.getAppName(context)
        launchCoroutineRequest(
            requestBlock = { mRepository.queryIntegral(id, context.packageName, app) },
            successBlock = {
                points.value = it.data.total_fraction
            }
        )
    }

    fun unlockFeature(context: Context, amount: Long, onSuccess: () -> Unit) {
        val id = DeviceUtils.getDeviceId(context)
        val app = DeviceUtils.getAppName(context)
        val subject = "消耗${amount}积分解锁功能"
        // With 500 points held and an amount of 200, success leaves 300 and then runs onSuccess.
        launchCoroutineRequest(
            requestBlock = { mRepository.exchangeIntegral(amount, id, subject, context.packageName, app) },
            successBlock = {
                points.value -= amount
                onSuccess()
            }
        )
    }

}
