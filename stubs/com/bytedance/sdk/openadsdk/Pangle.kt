// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk, not on Maven Central): the SDK
// starts, but no ad is ever filled. Every load fails at once, so callers go straight on (the splash to the
// main screen) and nothing is shown or sent. Only the members the code calls.
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.init.IMediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager

object TTAdSdk {
    private var config: TTAdConfig? = null

    interface Callback {
        fun success()
        fun fail(code: Int, msg: String?)
    }

    @JvmStatic
    fun init(context: Context, config: TTAdConfig) {
        this.config = config
    }

    @JvmStatic
    fun start(callback: Callback) {
        // This start only checks that init ran and calls back at once, on the caller's thread; the
        // real SDK first sets up its ad networks and calls back when that is done.
        if (config == null) callback.fail(4000, "init not called") else callback.success()
    }

    @JvmStatic
    fun updateAdConfig(config: TTAdConfig) {
        this.config?.data = config.data
    }

    @JvmStatic
    fun getAdManager(): TTAdManager = TTAdManager
}

object TTAdManager {
    fun createAdNative(context: Context): TTAdNative = TTAdNative()
}

class TTAdConfig private constructor(var data: String?) {
    class Builder {
        private var data: String? = null
        /**
         * The app id is dropped here, as are the arguments of the other setters below except data,
         * so a built config carries only data; the real builder keeps the app id, which the SDK
         * needs before it can fetch any ad.
         */
        fun appId(appId: String) = this
        fun customController(controller: TTCustomController) = this
        fun data(data: String) = apply { this.data = data }
        fun useTextureView(use: Boolean) = this
        fun appName(name: String) = this
        fun titleBarTheme(theme: Int) = this
        fun allowShowNotify(allow: Boolean) = this
        fun debug(debug: Boolean) = this
        fun useMediation(use: Boolean) = this
        fun directDownloadNetworkType(vararg types: Int) = this
        fun supportMultiProcess(support: Boolean) = this
        fun setMediationConfig(config: IMediationConfig) = this
        fun build() = TTAdConfig(data)
    }
}

abstract class TTCustomController {
    open fun getMediationPrivacyConfig(): MediationPrivacyConfig? = null
}

class AdSlot private constructor(val codeId: String?) {
    class Builder {
        private var codeId: String? = null
        fun setCodeId(codeId: String?) = apply { this.codeId = codeId }
        /**
         * The sizes, orientation, deep-link flag and mediation slot are ignored, and an AdSlot
         * holds only the code id; the real builder keeps them in the slot sent with each ad
         * request.
         */
        fun setImageAcceptedSize(width: Int, height: Int) = this
        fun setExpressViewAcceptedSize(width: Float, height: Float) = this
        fun setOrientation(orientation: Int) = this
        fun setSupportDeepLink(support: Boolean) = this
        fun setMediationAdSlot(slot: MediationAdSlot) = this
        fun build() = AdSlot(codeId)
    }
}

class CSJAdError(val code: Int, val msg: String)

/** The one answer of this stand-in: no ad for the slot. */
private const val NO_AD = 20001
private const val NO_AD_MSG = "no ad"

class TTAdNative internal constructor() {
    interface NativeExpressAdListener {
        fun onError(code: Int, message: String)
        fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>)
    }

    interface RewardVideoAdListener {
        fun onError(code: Int, message: String)
        fun onRewardVideoAdLoad(ad: TTRewardVideoAd)
        fun onRewardVideoCached()
        fun onRewardVideoCached(ad: TTRewardVideoAd?)
    }

    interface FullScreenVideoAdListener {
        fun onError(code: Int, message: String)
        fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd)
        fun onFullScreenVideoCached()
        fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?)
    }

    interface CSJSplashAdListener {
        fun onSplashLoadSuccess(ad: CSJSplashAd?)
        fun onSplashLoadFail(error: CSJAdError?)
        fun onSplashRenderSuccess(ad: CSJSplashAd?)
        fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?)
    }

    fun loadBannerExpressAd(slot: AdSlot, listener: NativeExpressAdListener) = listener.onError(NO_AD, NO_AD_MSG)

    fun loadRewardVideoAd(slot: AdSlot, listener: RewardVideoAdListener) = listener.onError(NO_AD, NO_AD_MSG)

    fun loadFullScreenVideoAd(slot: AdSlot, listener: FullScreenVideoAdListener) = listener.onError(NO_AD, NO_AD_MSG)

    fun loadSplashAd(slot: AdSlot, listener: CSJSplashAdListener, timeout: Int) =
        listener.onSplashLoadFail(CSJAdError(NO_AD, NO_AD_MSG))
}

// The ad types below are never created here (no load succeeds); they exist for the callers' types.
interface TTNativeExpressAd {
    val expressAdView: View?
    fun render()
    fun setExpressInteractionListener(listener: ExpressAdInteractionListener)
    fun setDislikeCallback(activity: Activity, callback: TTAdDislike.DislikeInteractionCallback)

    interface ExpressAdInteractionListener {
        fun onAdClicked(view: View?, type: Int)
        fun onAdShow(view: View?, type: Int)
        fun onRenderFail(view: View?, msg: String?, code: Int)
        fun onRenderSuccess(view: View?, width: Float, height: Float)
    }
}

interface TTAdDislike {
    interface DislikeInteractionCallback {
        fun onShow()
        fun onSelected(index: Int, value: String, enforce: Boolean)
        fun onCancel()
    }
}

interface TTRewardVideoAd {
    val mediationManager: MediationBaseManager
    fun showRewardVideoAd(activity: Activity)
    fun setRewardAdInteractionListener(listener: RewardAdInteractionListener)

    interface RewardAdInteractionListener {
        fun onAdShow()
        fun onAdVideoBarClick()
        fun onAdClose()
        fun onVideoComplete()
        fun onVideoError()
        fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?)
        fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?)
        fun onSkippedVideo()
    }
}

interface TTFullScreenVideoAd {
    fun showFullScreenVideoAd(activity: Activity)
}

interface CSJSplashAd {
    val splashView: View
    fun setSplashAdListener(listener: SplashAdListener)

    interface SplashAdListener {
        fun onSplashAdShow(ad: CSJSplashAd)
        fun onSplashAdClick(ad: CSJSplashAd)
        fun onSplashAdClose(ad: CSJSplashAd, closeType: Int)
    }
}
