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
class AGNewGiftSuggestViewModel(
    val mRepository: IntegralRepository
) : BaseNetViewModel() {

    private val points = mutableLongStateOf(0L)

    // The device's points; 0 until loadPoints() has loaded them.
    fun getPoints(): MutableLongState = points

    // The points a gift suggestion needs.
    fun getSuggestionPoints(): Long = SUGGESTION_POINTS

    // Loads the device's points.
    fun loadPoints(context: Context) {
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
