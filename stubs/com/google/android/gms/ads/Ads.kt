// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; its closure does not resolve
// from Maven Central): no ad is ever filled. Every load reports "no fill" at once, so nothing is shown and
// no request leaves the device. Only the members the code calls.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        listener.onInitializationComplete(object : com.google.android.gms.ads.initialization.InitializationStatus {})
    }

    @JvmStatic
    fun getVersion(): VersionInfo = VersionInfo(0, 0, 0)
}

class VersionInfo(private val major: Int, private val minor: Int, private val micro: Int) {
    override fun toString() = "$major.$minor.$micro"
}

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "AdError(code=$code, message=$message, domain=$domain)"
}

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain) {
    companion object {
        /** The one answer of this stand-in: no ad to show. */
        internal fun noFill() = LoadAdError(3, "No fill.", "com.google.android.gms.ads")
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int)

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

abstract class BaseAdView(context: Context) : FrameLayout(context) {
    private var listener: AdListener? = null
    private var adSize: AdSize? = null
    private var adUnitId: String? = null

    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun setAdUnitId(id: String) {
        adUnitId = id
    }

    fun setAdListener(listener: AdListener) {
        this.listener = listener
    }

    fun loadAd(request: AdRequest) {
        listener?.onAdFailedToLoad(LoadAdError.noFill())
    }
}

class AdView(context: Context) : BaseAdView(context)

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: com.google.android.gms.ads.rewarded.RewardItem)
}

/** Shared by the full-screen formats: a load that always answers "no fill". */
internal fun failLoad(activity: Activity?, fail: (LoadAdError) -> Unit) {
    val error = LoadAdError.noFill()
    activity?.runOnUiThread { fail(error) } ?: fail(error)
}
