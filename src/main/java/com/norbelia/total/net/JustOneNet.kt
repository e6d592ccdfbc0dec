/*
 * Singleton that starts app-wide network requests and stores their results in local caches.
 * initAll starts the config, user-info and points-merge requests in that order. Each goes through
 * NetUtils.request, whose success callback writes into AdminCache, UserCache, IntegralCache or
 * MMKV. Three of the calls return early when offline, and the user-bound ones also return when no
 * user is logged in. logV2 instead sends a map on a background coroutine and only logs the
 * outcome.
 */
package com.norbelia.total.net

import android.content.Context

import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.utils.AdminCache
import com.norbelia.total.utils.IntegralCache
import com.norbelia.total.utils.LogUtils
import com.norbelia.total.utils.NetUtils
import com.norbelia.total.utils.UserCache
import com.tencent.mmkv.MMKV

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import network.NetworkState

object JustOneNet {

    private const val TAG = "JustOneNet"

    fun initAll() {
        // 初始化网络配置
        initNetWorkParams()
        // 初始化用户信息
        initUserInfo()
        // 合并积分
        mergeIntegralInfo()
    }

    // 初始化积分
    fun initIntegralInfo(context: Context) {
        // When offline no request is made and the cached total stays as it was.
        if (!NetworkState.isOnline()) {
            return
        }

        val agAPi = BaseApi.AGIntegralApi
        NetUtils.request(
            request = { agAPi.integralRank() },
            success = { data -> IntegralCache.save(data.data.total_fraction) }
        )
    }

    // 初始化配置
    fun initNetWorkParams() {
        val agAPi = BaseApi.AGAPi
        NetUtils.request(
            request = { agAPi.netWorkParams() },
            success = { data -> AdminCache.save(data.data) }
        )
    }

    // 获取用户信息(v2)
    fun initUserInfo(onSuccess: () -> Unit = {}) {

        if (!NetworkState.isOnline()) {
            return
        }

        val userApi = BaseApi.v2UserAPi
        // onSuccess runs only after a successful fetch, so offline or logged-out callers are never
        // called back.
        if (!UserCache.isLogin()) {
            return
        }
        NetUtils.request(
            request = { userApi.getUserInfo() },
            success = { data ->
                val userInfo = data.data
                UserCache.save(data.data)
                onSuccess()
            }
        )
    }

    // 发送日志数据
    fun logV2(hm: HashMap<String, Any>): Unit {

        val logApi = BaseApi.logApi

        // The caller returns at once, and any exception is caught here, so failures only reach the
        // log and never the caller.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                logApi.log(hm)
                LogUtils.info(TAG, "Crash log sent successfully")
            } catch (e: Exception) {
                LogUtils.error(TAG, "Error sending crash log", e)
            }
        }
    }

    fun mergeIntegralInfo() {
        if (!NetworkState.isOnline()) {
            return
        }
        if (!UserCache.isLogin()) {
            return
        }
        val agAPi = BaseApi.AGIntegralApi
        // This flag makes the merge one-time. It is set only in the success callback, so a failed
        // merge is tried again on the next call, such as the next initAll.
        var isMergeIntegral = MMKV.defaultMMKV().decodeBool("v2MergeIntegral2", false)
        if (isMergeIntegral) {
            return
        }

        // 积分合并
        NetUtils.request(
            request = { agAPi.merge2V2() },
            success = { data ->
                MMKV.defaultMMKV().encode("v2MergeIntegral2", true)
            }
        )
    }
}
