package app.ads

import app.startup.AppInitializer
import com.norbelia.total.utils.MetaDataReader
import com.norbelia.total.utils.UmengChannelUtils
import com.norbelia.total.utils.VipInfoCache
import com.tencent.mmkv.MMKV
import platform.AdPlatform

/**
 * Ad unit ids, read from the manifest's meta-data. An id that is not set is "", which turns that
 * ad off.
 *
 * Ad switches: the user's ad shield (MMKV "ad_shield", set by AdsManager.setAdShield), VIP, the
 * splash ad id and the start-up VIP gate.
 */
object AdConfig {
    private fun id(key: String) = MetaDataReader.getMetaData(AppInitializer.getApplication(), key)

    fun getAdId(platform: AdPlatform): String = id("GROMORE_APP_ID")
    fun getSplashAdId(): String = id("SPLASH_AD_ID")
    fun getAppOpenAdId(): String = id("APP_OPEN_AD_ID")
    fun getBannerAdId(): String = id("BANNER_AD_ID")
    fun getInterstitialAdId(): String = id("INTERSTITIAL_AD_ID")
    fun getRewardedAdId(): String = id("REWARDED_AD_ID")
    fun getRewardAdId(): String = id("REWARD_AD_ID")
    fun getPangolinInterstitialId(): String = id("PANGOLIN_INTERSTITIAL_ID")
    fun isMediationEnabled(): Boolean = id("GROMORE_MEDIATION") == "true"

    fun isAdBlocked(): Boolean = MMKV.defaultMMKV().decodeBool("ad_shield", false)
    fun isEnabled(): Boolean = !isAdBlocked()
    fun isVipUser(): Boolean = VipInfoCache.isVip()
    fun isAdFree(): Boolean = isVipUser() || isAdBlocked()
    fun isSplashEnabled(): Boolean = getSplashAdId().isNotEmpty()

    /** The Huawei one-day VIP gate at start-up (AdsManager.runWithVipGate) runs on the Huawei channel. */
    fun isGateEnabled(): Boolean = UmengChannelUtils.isHuaweiPlatform()
}
