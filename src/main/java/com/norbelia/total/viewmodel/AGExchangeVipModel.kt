/*
 * Holds three Compose states (points balance, VIP info and package info), and each is filled by
 * its own network request through launchNetRequest. The getters return the MutableState objects
 * themselves, so screens observe them and recompose when a request succeeds. Each load writes its
 * state only in onSuccess, so a failed request leaves the earlier value in place. exchangeVip
 * sends an exchange request behind a progress dialog and, on success, calls refresh to reload all
 * three states.
 */
package com.norbelia.total.viewmodel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.VIPInfo
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.VipInfoCache
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import repository.AdminParamsRepository
import repository.IntegralRepository
import repository.VipRepository

class AGExchangeVipModel(
    val mAGIntegralRepository: IntegralRepository,
    val mVipRepository: VipRepository,
    val mRepository: AdminParamsRepository,
) : BaseNetViewModel() {
    /**
     * Stays 0 until loadIntegral succeeds, then holds total_fraction from the response.
     */
    private val totalFraction = mutableStateOf(0L)
    private val vipInfo = mutableStateOf<VIPInfo?>(null)
    private val packageInfo = mutableStateOf<AdminParams?>(null)

    fun loadIntegral(context: Context) {
        val deviceId = DeviceUtils.getDeviceId(context)
        val appName = DeviceUtils.getAppName(context)
        launchNetRequest(
            request = {
                mAGIntegralRepository.queryIntegral(deviceId, context.packageName, appName)
            },
            onSuccess = { response ->
                totalFraction.value = response.data.total_fraction
            },
        )
    }

    /**
     * Returns the live state rather than a copy, so callers can also write to it.
     */
    fun getTotalFraction(): MutableState<Long> = totalFraction

    fun getVipInfo(): MutableState<VIPInfo?> = vipInfo

    fun getPackageInfo(): MutableState<AdminParams?> = packageInfo

    fun loadVipInfo(context: Context) {
        val deviceId = DeviceUtils.getDeviceId(context)
        val packageName = context.packageName
        launchNetRequest(
            request = {
                mVipRepository.queryVipInfo(deviceId, packageName)
            },
            onSuccess = { response ->
                vipInfo.value = response.data
            },
        )
    }

    fun loadPackageInfo(context: Context) {
        val packageName = context.packageName
        launchNetRequest(
            request = {
                mRepository.fetchPackageInfo(packageName)
            },
            onSuccess = { response ->
                packageInfo.value = response.data
            },
        )
    }

    /**
     * The tip is built before the request from requiredFraction and a fixed label, then sent along
     * with the device and app identifiers.
     */
    fun exchangeVip(activity: AGBaseActivity, requiredFraction: Int) {
        val packageName = activity.packageName
        val appName = DeviceUtils.getAppName(activity)
        val deviceId = DeviceUtils.getDeviceId(activity)
        val tip = VipInfoCache.buildVipTip(activity, requiredFraction, "积分兑换")
        // Both callbacks dismiss the dialog, so it does not stay open whether the request succeeds
        // or fails.
        activity.showProgressDialog()
        launchNetRequest(
            request = {
                mVipRepository.exchangeVip(packageName, appName, deviceId, tip, requiredFraction)
            },
            onSuccess = {
                activity.dismissProgressDialog()
                refresh(activity)
            },
            onError = { _, _ ->
                activity.dismissProgressDialog()
            },
        )
    }

    // Reloads the points balance, VIP info and package info.
    fun refresh(context: Context) {
        // Starts three independent requests, and they may complete in any order.
        loadIntegral(context)
        loadVipInfo(context)
        loadPackageInfo(context)
    }
}
