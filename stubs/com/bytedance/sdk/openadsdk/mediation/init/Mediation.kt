// Stand-in for the GroMore mediation types of the Pangle SDK (see ../Pangle.kt). Only the members the code calls.
package com.bytedance.sdk.openadsdk.mediation.init

import org.json.JSONObject

abstract class MediationPrivacyConfig {
    open fun isLimitPersonalAds(): Boolean = false
    open fun isProgrammaticRecommend(): Boolean = false
}

class MediationConfigUserInfoForSegment

interface IMediationConfig {
    fun getOpensdkVer(): String
    fun isOpenAdnTest(): Boolean
    fun getLocalExtra(): Map<String, Any>?
    fun getHttps(): Boolean
    fun getPublisherDid(): String
    fun isWxInstalled(): Boolean
    fun wxAppId(): String
    fun isSupportH265(): Boolean
    fun getMediationConfigUserInfoForSegment(): MediationConfigUserInfoForSegment?
    fun getCustomLocalConfig(): JSONObject?
    fun isSupportSplashZoomout(): Boolean
}
