package com.norbelia.total.viewmodel

import android.content.Context
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import repository.IntegralRepository

/**
 * The new-gift suggestion page: the device's points against the points a suggestion needs.
 */
class AGAGAppMarketViewModelModel(
    val mRepository: IntegralRepository
) : BaseNetViewModel() {

    private val points = mutableLongStateOf(0L)

    // The device's points; 0 until j() has loaded them.
    fun i(): MutableLongState = points

    // The points a gift suggestion needs.
    fun g(): Long = SUGGESTION_POINTS

    // Loads the device's points.
    fun j(context: Context) {
        val deviceId = DeviceUtils.getDeviceId(context)
        val appName = DeviceUtils.getAppName(context)
        launchNetRequest(
            request = { mRepository.queryIntegral(deviceId, context.packageName, appName) },
            onSuccess = { points.longValue = it.data.total_fraction },
        )
    }

    private companion object {
        const val SUGGESTION_POINTS = 1000L
    }
}
