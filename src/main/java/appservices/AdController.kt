/*
 * Sends each ad request to one of two ad back ends, Pangolin/GroMore or AdMob, according to
 * AdsManager.getMode(). init sets up both SDKs together, so later calls can use either back end
 * without another setup step. Splash, banner, interstitial and rewarded requests each read the
 * mode when they are called, so a mode change applies from the next call. Only the interstitial
 * path builds its Pangolin request here; the others hand off entirely to the helper objects.
 */
package appservices

import admode.AdMode
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ads.AdConfig
import app.ads.AdmobAds
import app.ads.AdsManager
import com.norbelia.total.utils.DisplayUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import unnamed.FullScreenAdListener
import unnamed.PangolinAdHelper
import toast.ToastUtils

// 广告控制
object AdController {

    // 开屏广告
    fun getAdClass(): Class<*> {
        // This when has no else branch, so it compiles only while these two branches cover every
        // AdMode value; a new mode needs a branch here.
        return when (AdsManager.getMode()) {
            AdMode.GroMore -> PangolinAdHelper.splashActivityClass
            AdMode.Admob -> AdmobAds.getSplashActivity()
        }
    }

    /**
     * 初始化广告SDK
     */
    fun init(context: Context) {

        AdmobAds.initialize(context)

        // The init result goes to a no-op callback, so nothing here reacts when initialization
        // finishes; loadFullScreenAd checks isInitialized() itself.
        PangolinAdHelper.init(context, false, EmptyBooleanCallback)
    }


    /**
     * 横幅广告
     */
    fun showBannerAd(activity: FragmentActivity, flad: FrameLayout, marginDp: Int) {
        when (AdsManager.getMode()) {
            AdMode.GroMore -> {
                PangolinAdHelper.loadBannerAd(activity, flad, marginDp)
            }
            AdMode.Admob -> AdmobAds.showBanner(activity, flad, marginDp)
        }
    }

    /**
     * 插屏广告
     */
    fun loadFullScreenAd(activity: FragmentActivity) {
        when (AdsManager.getMode()) {
            AdMode.GroMore -> {

                val codeId = AdConfig.getPangolinInterstitialId()
                // An empty id shows a toast and loads nothing. When the SDK is not yet
                // initialized, the request is dropped without any message.
                if (codeId == "") {
                    ToastUtils.show("\u7a7f\u5c71\u7532\u63d2\u5c4f\u5e7f\u544a\u4f4did\u4e3a\u7a7a")
                } else if (PangolinAdHelper.isInitialized()) {
                    // The accepted express size is the full screen in dp, read from this activity.
                    val adSlot = AdSlot.Builder()
                        .setCodeId(codeId)
                        .setExpressViewAcceptedSize(
                            DisplayUtils.getScreenWidthDp(activity),
                            DisplayUtils.getScreenHeightDp(activity)
                        )
                        .setSupportDeepLink(true)
                        .setOrientation(1)
                        .build()
                    // Load results go to a new FullScreenAdListener built for this activity.
                    TTAdSdk.getAdManager().createAdNative(activity)
                        .loadFullScreenVideoAd(adSlot, FullScreenAdListener(activity))
                }


            }
            // The AdMob branch has neither the empty-id check nor the initialization check of the
            // GroMore branch.
            AdMode.Admob -> AdmobAds.showInterstitial(activity)
        }
    }

    /**
     * 激励广告
     */
    fun showRewardedAd(activity: Activity, doSomeThing: (rewarded: Int) -> Unit) {
        // Both back ends get the same callback, and this method passes it through unchanged.
        when (AdsManager.getMode()) {
            AdMode.GroMore -> {
                PangolinAdHelper.loadRewardVideoAd(activity, doSomeThing)
            }
            AdMode.Admob -> {
                AdmobAds.showRewarded(activity, doSomeThing = doSomeThing)
            }
        }
    }

    fun setAdAllowed(allowed: Boolean) {
        // Only the Pangolin helper gets this flag; the AdMob path is not touched here.
        PangolinAdHelper.updateAdConfig(allowed)
    }


    /**
     * Shared no-op listener, so that init can call PangolinAdHelper.init without a real callback.
     */
    private object EmptyBooleanCallback : (Boolean) -> Unit {
        override fun invoke(initialized: Boolean) {
            // do nothing
        }
    }
}
