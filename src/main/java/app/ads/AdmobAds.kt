/*
 * Wraps the Google Mobile Ads SDK for banner, interstitial, rewarded and app-open ads. Each show
 * method first reads its ad unit id from AdConfig and, when that id is empty, records an analytics
 * event and returns without loading anything. Full-screen formats are loaded and then shown at
 * once inside the load callback, so nothing is cached between calls. Rewarded ads share the single
 * fullScreenCallback object, interstitials get a fresh logging callback per load, and app-open ads
 * use the caller's callback.
 */
package app.ads

import adview.AdViewTracker
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.ads.splash.SplashAdmobActivity
import com.norbelia.total.utils.AnalyticsUtils
import com.norbelia.total.utils.DisplayUtils
import com.norbelia.total.utils.LogUtils
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import payment.PaymentConfig

object AdmobAds {
    val TAG = "AdmobUtils"

    /**
     * Starts the SDK and calls onSuccess from its completion listener; the status the SDK passes
     * to that listener is ignored.
     */
    fun initialize(
        context: Context,
        onSuccess: () -> Unit = {}
    ) {
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(context) {
            onSuccess.invoke()
        }
    }

    /**
     * Builds an AdView sized to the screen width minus marginDp and places it as the only child of
     * flad. Nothing is shown when the banner id is empty or the remaining width is not positive.
     */
    fun showBanner(context: FragmentActivity, flad: FrameLayout, marginDp: Int) {
        val adId = AdConfig.getBannerAdId()
        if (adId == "") {
            AnalyticsUtils.trackEvent("Banner广告位空")
            return
        }
        // marginDp is subtracted from the screen width in dp. For example, a 360 dp screen with marginDp = 16
        // leaves 344.
        var screenWidth = DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(context))
        screenWidth -= marginDp
        // A margin at or above the screen width leaves no room, so the banner is skipped.
        if (screenWidth <= 0) {
            AnalyticsUtils.trackEvent("大小小于0  不太可能吧")
            return
        }
        // 按 320x50 的比例计算横幅高度
        val adHeight = screenWidth * 50 / 320

        val adView: BaseAdView = AdView(context)
        adView.setAdSize(AdSize(screenWidth, adHeight))
        adView.setAdUnitId(adId)
        val adRequest: AdRequest = AdRequest.Builder()
            .build()
        adView.loadAd(adRequest)
        AdViewTracker.track(adView)
        adView.setAdListener(object : AdListener() {

            override fun onAdClicked() {
            }

            // When the ad closes, the container is emptied and the payment screen is opened from
            // the same activity.
            override fun onAdClosed() {
                flad.removeAllViews()
                PaymentConfig.openPayment(context)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
            }

            override fun onAdImpression() {
            }

            override fun onAdLoaded() {
            }

            override fun onAdOpened() {
            }

        })

        // Clearing first keeps flad at one banner when showBanner is called again for the same
        // container.
        flad.removeAllViews()
        flad.addView(adView)
    }

    /**
     * Loads an interstitial and shows it on activity as soon as it loads. A non-empty adId
     * overrides the configured id, so the call returns early only when both are empty.
     */
    fun showInterstitial(
        activity: FragmentActivity,
        adId: String = "",
    ) {
        val configAdId = AdConfig.getInterstitialAdId()
        if (configAdId == "" && adId == "") {
            AnalyticsUtils.trackEvent("插屏广告位空")
            return
        }

        var newAdId = configAdId
        if (adId != "") {
            newAdId = adId
        }

        val adRequest: AdRequest = AdRequest.Builder()
            .build()
        InterstitialAd.load(activity, newAdId, adRequest, object : InterstitialAdLoadCallback() {
            // A load failure is only logged; no retry and no show follow.
            override fun onAdFailedToLoad(p0: LoadAdError) {
                LogUtils.logMessage(p0.toString())
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                interstitialAd.setFullScreenContentCallback(object :
                    FullScreenContentCallback() {

                    override fun onAdClicked() {
                    }

                    override fun onAdDismissedFullScreenContent() {
                        // 当广告不再全屏显示时调用。
                        LogUtils.logVerbose(TAG, "Ad dismissed fullscreen content.")
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // 当广告因全屏内容无法显示时调用。
                        LogUtils.logDebug(TAG, "Ad failed to show fullscreen content.")
                    }

                    override fun onAdImpression() {
                        // 当广告记录单次展示时调用。
                        LogUtils.logVerbose(TAG, "Ad recorded an impression.")
                    }

                    override fun onAdShowedFullScreenContent() {
                        // 当广告全屏显示时调用。
                        LogUtils.logVerbose(TAG, "Ad showed fullscreen content.")
                    }
                })
                // The callback is registered before show(activity), so its events are received from
                // the first display.
                interstitialAd.show(activity)
            }


        })


    }

    /**
     * Loads a rewarded ad, shows it once loaded and passes the earned reward amount to
     * doSomeThing. The id rule matches showInterstitial.
     */
    fun showRewarded(
        activity: Activity,
        adId: String = "",
        doSomeThing: (Int) -> Unit = {},
    ) {
        val configAdId = AdConfig.getRewardedAdId()
        if (configAdId == "" && adId == "") {
            AnalyticsUtils.trackEvent("激励广告位空")
            return
        }
        var newAdId = configAdId
        if (adId != "") {
            newAdId = adId
        }
        val adRequest: AdRequest = AdRequest.Builder()
            .build()
        RewardedAd.load(activity, newAdId, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                val customRequest = ServerSideVerificationOptions.Builder()
                    .setCustomData("SAMPLE_CUSTOM_DATA_STRING")
                    .build()
                ad.setServerSideVerificationOptions(customRequest)
                ad.setFullScreenContentCallback(fullScreenCallback)
                // The reward listener runs only when the SDK reports an earned reward, so closing
                // early does not call doSomeThing.
                ad.show(activity) { rewardItem ->

                    val rewardAmount = rewardItem.getAmount()


                    doSomeThing.invoke(rewardAmount)
                }

            }

            // Load failures are ignored, so doSomeThing is never invoked on this path.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {

            }

        })

    }

    /**
     * One shared instance is registered on every rewarded ad; it only logs each lifecycle event
     * under TAG.
     */
    val fullScreenCallback = object :
        FullScreenContentCallback() {

        override fun onAdClicked() {
            // Called when a click is recorded for an ad.
            LogUtils.logDebug(TAG, "Ad was clicked.")
        }

        override fun onAdDismissedFullScreenContent() {
            // Called when ad is dismissed.
            LogUtils.logDebug(TAG, "Ad dismissed fullscreen content.")
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // Called when ad fails to show.
            LogUtils.logDebug(TAG, "Ad failed to show fullscreen content.")
        }

        override fun onAdImpression() {
            // Called when an impression is recorded for an ad.
            LogUtils.logDebug(TAG, "Ad recorded an impression.")
        }

        override fun onAdShowedFullScreenContent() {
            // Called when ad is shown.
            LogUtils.logDebug(TAG, "Ad showed fullscreen content.")
        }
    }

    fun getSplashActivity(): Class<*> {
        //是admob广告的页面
        return SplashAdmobActivity::class.java

    }

    /**
     * Loads an app-open ad and shows it on context with the caller's callback attached. An empty
     * id returns without calling onFailed or callback; a load failure records the error message as
     * an analytics event and then calls onFailed.
     */
    fun showSplash(context: Activity, callback: FullScreenContentCallback, onFailed: () -> Unit) {
        val adId = AdConfig.getAppOpenAdId()
        if (adId.isEmpty()) {
            AnalyticsUtils.trackEvent("没有开屏id")
            return
        }
        val request = AdRequest.Builder()
            .build()
        AppOpenAd.load(
            context,
            adId,
            request,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Handle the error.
                    AnalyticsUtils.trackEvent("开屏加载失败${loadAdError.message}")
                    onFailed.invoke()
                }

                override fun onAdLoaded(ad: AppOpenAd) {

                    LogUtils.logMessage("Ad was loaded.")
                    // callback is attached before show(context) so it receives the display events.
                    ad.setFullScreenContentCallback(callback)
                    ad.show(context)
                }


            }
        )


    }


}
