/*
 * Reads the "UMENG_CHANNEL" manifest metadata and compares it with fixed channel names. It also
 * starts the analytics SDK through AnalyticsHelper.initAnalytics, using the "UMENG_APPKEY"
 * metadata as the app key.
 */
package com.norbelia.total.utils

import appservices.AnalyticsHelper
import android.content.Context
import app.startup.AppInitializer

object UmengChannelUtils {

    fun getChannel(): String? {
        // The metadata is read again on every call; nothing is cached.
        return MetaDataReader.getMetaData(AppInitializer.getApplication(), "UMENG_CHANNEL")
    }

    fun initUmeng(context: Context?, showLog: Boolean) {

        // A null context throws here, before AnalyticsHelper is reached.
        initUmengSdk(
            context!!,
            MetaDataReader.getMetaData(context, "UMENG_APPKEY"),
            showLog
        )

    }

    /**
     * 初始化友盟SDK
     */
    fun initUmengSdk(application: Context, appKey: String, showLog: Boolean) {
        AnalyticsHelper.initAnalytics(application, appKey, showLog)
    }

    fun isSamsungPlatform(): Boolean {
        // Each check is an exact, case-sensitive equality test. A null channel makes every one of
        // them return false.
        return getChannel() == "samsung"
    }

    fun isHuaweiPlatform(): Boolean {
        return getChannel() == "huawei"
    }

    fun isXiaomiPlatform(): Boolean {
        return getChannel() == "xiaomi"
    }

    fun isOppoPlatform(): Boolean {
        return getChannel() == "oppo"
    }

    fun isVivoPlatform(): Boolean {
        return getChannel() == "vivo"
    }

    fun isHonorPlatform(): Boolean {
        return getChannel() == "honor"
    }

    fun isGooglePlatform(): Boolean {
        return getChannel() == "google"
    }

    fun isYybPlatform(): Boolean {
        return getChannel() == "yyb"
    }

}
