package app.ads

import app.startup.AppInitializer
import com.norbelia.total.utils.MetaDataReader
import platform.AdPlatform

/**
 * Ad unit ids, read from the manifest's meta-data. An id that is not set is "", which turns that
 * ad off.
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
}
