/*
 * Wraps the ad SDK for one app: it starts the SDK, then loads banner and reward-video ads into the
 * caller's views and activities. init must run first, and its asynchronous success callback sets
 * the shared initialized flag; until then both load methods return without doing anything. A
 * stored "ad_shield" switch in MMKV drives both the privacy controller and the personal-ads data
 * entry passed at init, and updateAdConfig can send new data later. Banner loading hands the first
 * returned ad to setInteractionListener and setDislikeCallback, which place or remove its view in
 * the given FrameLayout. Reward-video loading shows the ad, logs its eCPM, derives a reward count
 * from it and calls the caller back at most once per load.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.R
import com.norbelia.total.ads.splash.SplashPangolinActivity
import com.norbelia.total.utils.ActivityNavigator
import com.norbelia.total.utils.AdminParamsCache
import com.norbelia.total.utils.AnalyticsUtils
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.DisplayUtils
import com.norbelia.total.utils.LogUtils
import com.norbelia.total.utils.PackageInfoHelper
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.init.IMediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import com.tencent.mmkv.MMKV
import org.json.JSONArray
import org.json.JSONObject
import app.ads.AdConfig
import app.ads.AdsManager
import platform.AdPlatform
import toast.ToastUtils
import payment.PaymentConfig

/**
 * A single process-wide object: initialized is its only mutable field, and both public ad loaders
 * check it before doing any work.
 */
object PangolinAdHelper {
    /**
     * Turned true only by the start() success callback or by setInitialized; the empty-app-id path
     * and the fail callback set it back to false.
     */
    private var initialized = false
    private const val TAG = "PangolinAds"


    /**
     * The privacy answers read MMKV on every call instead of caching a value, so a changed
     * "ad_shield" switch is seen the next time the SDK asks.
     */
    private fun createCustomController(context: Context) = object : TTCustomController() {
        override fun getMediationPrivacyConfig(): MediationPrivacyConfig =
            object : MediationPrivacyConfig() {
                // Both privacy flags follow the same "ad_shield" switch, which also picks the
                // personal_ads_type value passed at init, so all three agree: with the shield on,
                // personal ads are limited and programmatic recommendation is off.
                override fun isLimitPersonalAds(): Boolean {
                    // With no stored "ad_shield" key the default false applies, so personal ads
                    // are not limited and programmatic recommendation stays on.
                    return MMKV.defaultMMKV().decodeBool("ad_shield", false)
                }

                override fun isProgrammaticRecommend(): Boolean {
                    return !MMKV.defaultMMKV().decodeBool("ad_shield", false)
                }
            }
    }

    /**
     * 輸出cpm信息
     */
    private fun logEcpmInfo(showEcpm: MediationAdEcpmInfo) {
        // Each field goes on its own labelled line, with a comma closing the line before it; null
        // fields print as "null" through string concatenation.
        val logInfo = "EcpmInfo: " +
                "\nSdkName: " + showEcpm.sdkName +
                ",\nCustomSdkName: " + showEcpm.customSdkName +
                ",\nSlotId: " + showEcpm.slotId +
                ",\nEcpm: " + showEcpm.ecpm +
                ",\nReqBiddingType: " + showEcpm.reqBiddingType +
                ",\nErrorMsg: " + showEcpm.errorMsg +
                ",\nRequestId: " + showEcpm.requestId +
                ",\nRitType: " + showEcpm.ritType +
                ",\nAbTestId: " + showEcpm.abTestId +
                ",\nScenarioId: " + showEcpm.scenarioId +
                ",\nSegmentId: " + showEcpm.segmentId +
                ",\nChannel: " + showEcpm.channel +
                ",\nSubChannel: " + showEcpm.subChannel +
                ",\ncustomData: " + showEcpm.customData
        // Logged under the tag "logEcpmInfo" rather than TAG, so filtering the log by TAG will not
        // show these lines.
        LogUtils.logDebug("logEcpmInfo", logInfo)

    }

    /**
     * Requests one express banner as wide as the screen minus marginDp, shown in flad either at
     * once or after rendering succeeds.
     */
    fun loadBannerAd(context: FragmentActivity, flad: FrameLayout, marginDp: Int) {

        if (!initialized) return

        val mPangolinBannerId = AdConfig.getBannerAdId()

        // An empty slot id is only tracked as an analytics event; no request is made and flad is
        // left untouched.
        if (mPangolinBannerId == "") {
            AnalyticsUtils.trackEvent("穿山甲Banner广告位id为空1")
            return
        }

        // Height is a quarter of the width with integer division: a 1080 px screen with a margin
        // converting to 48 px gives 1032 × 258. A zero or negative width, when the margin is as
        // wide as the screen, ends the call.
        val deviceWidth = DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(marginDp)
        if (deviceWidth <= 0) return
        var deviceHeight = deviceWidth * 90 / 360

        val adSlot: AdSlot = AdSlot.Builder() // 穿山甲平台的bannner广告位id
            .setCodeId(mPangolinBannerId)
            .setImageAcceptedSize(deviceWidth, deviceHeight)
            .setExpressViewAcceptedSize(deviceWidth.toFloat(), deviceHeight.toFloat())
            .build()

        // The native loader is bound to the activity passed in; results arrive through the
        // listener below, not as a return value.
        TTAdSdk.getAdManager().createAdNative(context)
            .loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String) {
                    LogUtils.logDebug(
                        TAG,
                        "Callback --> onError: $code, $message"
                    )
                    // On a load error any earlier banner is removed, but flad's visibility is not
                    // changed.
                    flad.removeAllViews()
                }

                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>) {
                    LogUtils.logDebug(
                        TAG,
                        "onNativeExpressAdLoad"
                    )
                    // An empty list is only logged; the container keeps whatever it already held.
                    if (ads.isEmpty()) {
                        LogUtils.logDebug(TAG, "null????")
                        return
                    }
                    // Only the first ad is used; any others in the list are ignored.
                    var mTTAd = ads[0]
                    val expressAdView = mTTAd.expressAdView
                    flad.visibility = View.VISIBLE
                    flad.removeAllViews()
                    // When the ad already has a view it is added at once; otherwise render() is
                    // called and onRenderSuccess in setInteractionListener adds the view later.
                    if (expressAdView != null) {
                        flad.addView(expressAdView)
                    } else {
                        mTTAd.render()
                    }
                    // Both listeners keep a reference to flad, so later render and dislike events
                    // act on this same container.
                    setInteractionListener(mTTAd, flad)
                    setDislikeCallback(mTTAd, context, flad)
                }

            })

    }

    /**
     * Of these callbacks, only render success changes the UI; clicks, shows and render failures
     * are just logged, so a failed render leaves flad as it was.
     */
    fun setInteractionListener(
        mTTAd: TTNativeExpressAd,
        flad: FrameLayout,
    ) {
        mTTAd.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            // 表示用户点击了广告
            override fun onAdClicked(view: View?, type: Int) {
                LogUtils.logDebug(
                    TAG,
                    "onAdClicked$type"
                )
            }

            override fun onAdShow(view: View?, type: Int) {
                LogUtils.logDebug(TAG, "onAdShow$type")
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                LogUtils.logDebug(
                    TAG,
                    "onRenderFail msg:" + msg + " code " + code
                )
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                LogUtils.logDebug(
                    TAG,
                    " onRenderSuccess width:$width  height:$height "
                )
                flad.visibility = View.VISIBLE
                // Clearing before adding leaves exactly one banner view in the container, even if
                // a view was already added when the ad loaded.
                flad.removeAllViews()
                flad.addView(view)
            }

        })
    }

    /**
     * Registers the dislike dialog on activity; only choosing a reason changes anything, while
     * opening the dialog does nothing and cancelling it is only logged.
     */
    fun setDislikeCallback(
        mTTAd: TTNativeExpressAd,
        activity: FragmentActivity,
        flad: FrameLayout,
    ) {
        mTTAd.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {

            }

            override fun onSelected(index: Int, value: String, enforce: Boolean) {
                LogUtils.logDebug(
                    TAG,
                    "点击 $value"
                )
                //用户选择不喜欢原因后，移除广告展示
                flad.removeAllViews()
                // After the view is removed, PaymentConfig is told the ad was dismissed and the
                // container is set to GONE so it takes no layout space; this runs whether or not
                // enforce is set, which only adds a log line.
                PaymentConfig.onAdDismissed(activity)
                flad.visibility = View.GONE
                if (enforce) {
                    LogUtils.logDebug(
                        TAG,
                        "ativeExpressActivity 模版信息流 sdk强制移除View"
                    )
                }
            }

            override fun onCancel() {
                LogUtils.logDebug(
                    TAG,
                    "点击取消"
                )
            }
        })
    }


    /**
     * Read-only access to the private log tag for other classes.
     */
    val tag: String
        get() = TAG

    /**
     * Reports the outcome through onInitRes: false at once when no app id is configured, otherwise
     * true or false from the asynchronous start callback.
     */
    fun init(context: Context, debug: Boolean, onInitRes: ((Boolean) -> Unit)) {
        val appId = AdConfig.getAdId(AdPlatform.GroMore)
        // On this path TTAdSdk.init and start are never called, and the caller hears false
        // synchronously.
        if (appId == "") {
            initialized = false
            onInitRes.invoke(false)
            AnalyticsUtils.trackEvent("穿山甲广告未准备")
            return
        }

        val appName = PackageInfoHelper.getAppLabel(context)

        // debug also turns on the mediation test mode through isOpenAdnTest, and whether mediation
        // is used at all comes from AdConfig.
        val config =
            TTAdConfig.Builder()
                .appId(appId)
                .customController(
                    createCustomController(context)
                )
                .data(buildPersonalAdsData(MMKV.defaultMMKV().decodeBool("ad_shield", false)))
                .useTextureView(true)
                .appName(appName)
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(debug)
                .useMediation(AdConfig.isMediationEnabled())
                .directDownloadNetworkType(4, 6, 5, 3, 2, 1)
                .supportMultiProcess(true)
                .setMediationConfig(object : IMediationConfig {
                    override fun getOpensdkVer(): String {
                        return "5.7.0.9"
                    }

                    override fun isOpenAdnTest(): Boolean {
                        return debug
                    }

                    override fun getLocalExtra(): Map<String, Any>? {
                        return null
                    }

                    override fun getHttps(): Boolean {
                        return true
                    }

                    override fun getPublisherDid(): String {
                        return DeviceUtils.getDeviceId(context)
                    }

                    override fun isWxInstalled(): Boolean {
                        return ActivityNavigator.isPackageInstalled(context, "com.tencent.mm")
                    }

                    override fun wxAppId(): String {
                        // Read from the cached admin params each time the SDK asks; when nothing
                        // is cached or the field is null, an empty string is returned.
                        val adminParams = AdminParamsCache.getAdminParams()
                        return adminParams?.pay_wechat_app_id ?: ""
                    }

                    // Scans every codec and returns true at the first decoder whose supported
                    // types contain the HEVC MIME type, ignoring case; encoders are skipped, and
                    // false means no decoder matched.
                    override fun isSupportH265(): Boolean {
                        val numCodecs = MediaCodecList.getCodecCount()
                        for (index in 0 until numCodecs) {
                            val info = MediaCodecList.getCodecInfoAt(index)
                            if (info.isEncoder) {
                                continue
                            }
                            val types = info.supportedTypes
                            for (aType in types) {
                                if (aType.contains(MediaFormat.MIMETYPE_VIDEO_HEVC, ignoreCase = true)) {
                                    return true
                                }
                            }
                        }
                        return false
                    }

                    override fun getMediationConfigUserInfoForSegment(): MediationConfigUserInfoForSegment? {
                        return null
                    }

                    override fun getCustomLocalConfig(): JSONObject? {
                        return null
                    }

                    override fun isSupportSplashZoomout(): Boolean {
                        return false
                    }


                })
                .build()
        //初始化融合单例
        TTAdSdk.init(context, config)
        //开始异步初始化融合SDK，接入方可在回调中得知是否初始化成功
        TTAdSdk.start(object : TTAdSdk.Callback {
            // The only place in init where the flag turns true, so ads can load only after this
            // callback has run.
            override fun success() {
                initialized = true
                LogUtils.logDebug(
                    TAG,
                    "初始化成功"
                )
                onInitRes.invoke(true)
            }

            override fun fail(code: Int, msg: String?) {
                initialized = false
                onInitRes.invoke(false)
                // The tracked event records the failure code, the message and a description of the
                // thread the callback ran on.
                AnalyticsUtils.trackEvent("穿山甲广告初始化失败 失败code:$code 失败原因 :$msg " + Thread.currentThread())
            }
        })


    }


    fun isInitialized(): Boolean {
        return initialized
    }

    /**
     * Sets the flag directly, bypassing init's callbacks; the load methods read it on every call.
     */
    fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    /**
     * Returns a JSON array string with one object whose name is "personal_ads_type" and whose
     * value is "0" when limitPersonalAds is true and "1" otherwise; if building the JSON throws,
     * the stack trace is printed and an empty string is returned.
     */
    fun buildPersonalAdsData(limitPersonalAds: Boolean): String {
        var type = "1"
        if (limitPersonalAds) {
            type = "0"
        }
        try {
            var jsonArray = JSONArray()
            var jsonObjectSingle = JSONObject()
            jsonObjectSingle.put("name", "personal_ads_type")
            jsonObjectSingle.put("value", type)
            jsonArray.put(jsonObjectSingle)
            return jsonArray.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * The new config carries only the personal-ads data; the privacy controller still reads
     * "ad_shield" itself, so the two agree only when the caller's flag matches the stored switch.
     */
    fun updateAdConfig(limitPersonalAds: Boolean) {
        val config = TTAdConfig.Builder()
            .data(buildPersonalAdsData(limitPersonalAds))
            .build()
        TTAdSdk.updateAdConfig(config)
    }


    /**
     * Nothing is logged while the manager has no show eCPM.
     */
    fun reportShowEcpm(mediationManager: MediationBaseManager) {
        val showEcpm = mediationManager.showEcpm
        if (showEcpm != null) {
            logEcpmInfo(showEcpm)
        }
    }

    /**
     * Loads one reward video sized to the full screen and shows it as soon as it loads. Before a
     * successful init the call returns with no feedback, and an empty slot id shows a toast and
     * tracks an event.
     */
    fun loadRewardVideoAd(
        activity: Activity,
        doSomeThing: ((Int) -> Unit),
    ) {

        if (!initialized) return

        val payAdId = AdConfig.getRewardAdId()
        if (payAdId == "") {
            AnalyticsUtils.trackEvent("穿山甲激励视频广告位id为空")
            ToastUtils.showShort(R.string.reward_video_ad_unavailable)
            return
        }

        //创建TTAdNative对象，创建广告请求参数AdSlot
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)

        val adSlot = AdSlot.Builder() //广告位id
            .setCodeId(payAdId)
            .setOrientation(1)
            .setMediationAdSlot(MediationAdSlot.Builder().build())
            .setExpressViewAcceptedSize(
                DisplayUtils.getScreenWidth(activity).toFloat(),
                DisplayUtils.getScreenHeight(activity).toFloat()
            )
            .build()

        // Both values are captured by the listeners below and belong to this call only, so each
        // new load starts again from false and 1.
        var rewarded = false // 是否已经奖励  防止服务端回调两次
        var rewardNum = 1
        //请求广告，调用激励视频广告异步请求接口
        mTTAdNative.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            // A load error is logged and tracked; doSomeThing is not called and no toast is shown.
            override fun onError(code: Int, message: String) {
                LogUtils.logDebug(
                    TAG,
                    "Callback --> onError: $code, $message"
                )

                AnalyticsUtils.trackEvent("穿山甲激励视频广告加载失败 失败code:$code 失败原因 :$message")
            }

            override fun onRewardVideoCached() {

            }

            override fun onRewardVideoCached(mTTRewardVideoAd: TTRewardVideoAd?) {
                LogUtils.logDebug(
                    TAG,
                    "Callback --> onRewardVideoCached"
                )
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                LogUtils.logDebug(
                    TAG,
                    "Callback --> onRewardVideoAdLoad"
                )
                // The ad is shown first, and then its eCPM is read from the mediation manager to
                // size the reward.
                ad.showRewardVideoAd(activity)
                reportShowEcpm(ad.mediationManager)
                val ecpm = ad.mediationManager.showEcpm?.ecpm
                // When the eCPM is missing or is not a number, rewardNum keeps its value of 1.
                ecpm?.toDoubleOrNull()?.let {
                    val ecpmUnits = AdsManager.microsToUnits(it)
                    // With ecpmUnits 0.003, rewardBase is 3 and rewardNum is (1.5).toInt() = 1; any
                    // result below 1, including 0 or negative, is raised to 1.
                    val rewardBase = ecpmUnits * 1000
                    rewardNum = (rewardBase / 2).toInt().coerceAtLeast(1)
                }

                ad.setRewardAdInteractionListener(object :
                    TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onSkippedVideo() {
                        LogUtils.logDebug(
                            TAG,
                            "onSkippedVideo"
                        )
                        // A skip notifies PaymentConfig, and any exception from that call is
                        // caught and printed so it does not propagate out of the SDK callback.
                        try {
                            PaymentConfig.onAdDismissed(activity)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onAdShow() {

                    }

                    override fun onAdVideoBarClick() {

                    }

                    override fun onRewardVerify(
                        rewardVerify: Boolean,
                        rewardAmount: Int,
                        rewardName: String?,
                        errorCode: Int,
                        errorMsg: String?,
                    ) {
                        // The reward can be reported through this callback or through
                        // onRewardArrived; whichever sees a valid reward first passes rewardNum to
                        // doSomeThing, and the rewarded flag makes the other one do nothing.
                        if (rewardVerify && !rewarded) {
                            doSomeThing.invoke(rewardNum)
                            rewarded = true
                        }
                    }

                    override fun onRewardArrived(
                        isRewardValid: Boolean,
                        rewardType: Int,
                        extraInfo: Bundle?,
                    ) {
                        if (isRewardValid && !rewarded) {
                            doSomeThing.invoke(rewardNum)
                            rewarded = true
                        }
                    }

                    override fun onVideoComplete() {

                    }

                    override fun onVideoError() {

                    }

                    override fun onAdClose() {

                    }
                })
            }

        })
    }
    /**
     * Returns the Class of SplashPangolinActivity on each read.
     */
    val splashActivityClass: Class<*>
        get() = SplashPangolinActivity::class.java
}
