package app.ads

import com.norbelia.total.utils.UmengChannelUtils
import com.norbelia.total.utils.VipInfoCache
import com.tencent.mmkv.MMKV

/**
 * Ad switches: the user's ad shield (MMKV "ad_shield", set by AdsManager.setAdShield), VIP, the
 * splash ad id and the start-up VIP gate.
 */
object AdConfig2 {
    fun isAdBlocked(): Boolean = MMKV.defaultMMKV().decodeBool("ad_shield", false)
    fun isAdShielded(): Boolean = isAdBlocked()
    fun isEnabled(): Boolean = !isAdBlocked()
    fun isVipUser(): Boolean = VipInfoCache.isVip()
    fun isAdFree(): Boolean = isVipUser() || isAdBlocked()
    fun isSplashEnabled(): Boolean = AdConfig.getSplashAdId().isNotEmpty()

    /** The Huawei one-day VIP gate at start-up (AdsManager.runWithVipGate) runs on the Huawei channel. */
    fun isGateEnabled(): Boolean = UmengChannelUtils.isHuaweiPlatform()
}
