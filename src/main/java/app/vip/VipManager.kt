/*
 * Sends network requests through RequestHelper and stores each result: admin parameters in
 * AdminParamsCache, VIP order data in VipInfoCache, a total fraction in FeatureFlags, and a
 * China-or-overseas flag in MMKV. On success, that region flag also switches AdsManager's GroMore
 * mode. init calls the admin, VIP and region requests in that order. The VIP and integral requests
 * return early until the user has agreed to privacy, but admin params and region are requested
 * regardless. The Huawei trial methods report results only through the caller's callbacks.
 */
package app.vip

import android.content.Context
import app.ads.AdsManager
import app.startup.AppBootstrap
import com.norbelia.total.utils.AdminParamsCache
import com.norbelia.total.utils.ApiServiceProvider
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.FeatureFlags
import com.norbelia.total.utils.RequestHelper
import com.norbelia.total.utils.UmengChannelUtils
import com.norbelia.total.utils.VipInfoCache
import com.tencent.mmkv.MMKV

/**
 * Requests for admin parameters, VIP status, integral info and the user's region.
 */
object VipManager {

    /**
     * Before privacy consent, only the admin params and region flag are requested, because
     * queryVipInfo returns without sending anything.
     */
    fun init(context: Context) {
        loadAdminParams(context)
        queryVipInfo(context)
        requestChinaFlag(context)
    }

    fun uploadDeviceInfo(context: Context) {
        // Requests integral info for this device and keeps only data.total_fraction. Nothing is
        // sent before privacy consent.
        if (!AppBootstrap.hasAgreedPrivacy()) return

        val api = ApiServiceProvider.createBaseService()
        val deviceId = DeviceUtils.getDeviceId(context)
        val appName = DeviceUtils.getAppName(context)
        RequestHelper.requestNet(
            block = { api.getIntegralInfo(deviceId, context.packageName, appName) },
            onSuccess = { response ->
                FeatureFlags.saveTotalFraction(response.data.total_fraction)
            }
        )
    }

    fun loadAdminParams(context: Context) {
        val adminApi = ApiServiceProvider.createAccountService()
        RequestHelper.requestNet(
            block = { adminApi.getAdminParams(context.packageName) },
            onSuccess = { response ->
                AdminParamsCache.saveAdminParams(response.data)
            }
        )
    }

    /**
     * onSuccess runs after the VIP data is cached, so callers can read VipInfoCache inside it. It
     * is not called when the privacy check returns early.
     */
    fun queryVipInfo(context: Context, onSuccess: () -> Unit = {}) {
        if (!AppBootstrap.hasAgreedPrivacy()) return
        val api = ApiServiceProvider.createPayService()
        val deviceId = DeviceUtils.getDeviceId(context)
        RequestHelper.requestNet(
            block = { api.queryVipOrder(deviceId, context.packageName) },
            onSuccess = { response ->
                VipInfoCache.saveVipInfo(response.data)
                onSuccess.invoke()
            }
        )
    }

    private fun requestChinaFlag(context: Context) {
        val ipApi = ApiServiceProvider.createTokenService()
        // On success the server's flag is both stored under "isChina" and applied to AdsManager.
        // The error path only stores a fallback and leaves the ad mode as it was.
        RequestHelper.requestNetWithError(
            block = { ipApi.isChina() },
            onSuccess = { response ->
                val isChina = response.data.isFromChina
                MMKV.defaultMMKV().encode("isChina", isChina)
                AdsManager.setGroMoreMode(isChina)
            },
            onError = { _, _ ->
                // 确定海外渠道：直接设置海外区域
                // 其他渠道默认中国，失败时也视为中国区域
                if (UmengChannelUtils.isGooglePlatform() ||
                    UmengChannelUtils.isSamsungPlatform()) {
                    MMKV.defaultMMKV().encode("isChina", false)
                } else {
                    MMKV.defaultMMKV().encode("isChina", true)
                }
            }
        )
    }

    /**
     * 鸿蒙免费领取1天VIP
     */
    fun grantHuaweiTrialVip(context: Context, onSuccess: () -> Unit) {
        val api = ApiServiceProvider.createPayService()
        val packageName = context.packageName
        val appName = DeviceUtils.getAppName(context)
        val deviceId = DeviceUtils.getDeviceId(context)
        // The tip built from 5 and this label is sent to createAdVipOrder together with 4. Errors
        // are ignored, so the caller hears nothing when the order fails.
        val vipTip = VipInfoCache.buildVipTip(context, 5, "华为用户vip试用1天")
        RequestHelper.requestWithCallbacks(
            block = {
                api.createAdVipOrder(packageName, appName, deviceId, vipTip, 4)
            },
            onSuccess = { onSuccess.invoke() },
            onError = { _ -> }
        )
    }

    /**
     * 查询鸿蒙1天VIP状态
     */
    fun queryHuaweiOneDayVip(onSuccess: (Boolean) -> Unit, onDismiss: () -> Unit) {
        val api = ApiServiceProvider.createConfigService()
        // Only an exact 1 counts as claimed, so 0, 2 or any other value yields false. A request
        // error calls onDismiss instead.
        RequestHelper.requestWithCallbacks(
            block = { api.checkOneDayVip() },
            onSuccess = { response ->
                val hasClaimedFreeVip = response.data.hasClaimedFreeVip == 1
                onSuccess.invoke(hasClaimedFreeVip)
            },
            onError = { _ ->
                onDismiss.invoke()
            }
        )
    }
}
