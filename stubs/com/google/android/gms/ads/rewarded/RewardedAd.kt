// Stand-in for Google Mobile Ads' rewarded ad (see ../Ads.kt): the load fails with "no fill".
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.failLoad

abstract class RewardedAd {
    abstract fun setServerSideVerificationOptions(options: ServerSideVerificationOptions)
    abstract fun setFullScreenContentCallback(callback: FullScreenContentCallback?)
    abstract fun show(activity: Activity, listener: OnUserEarnedRewardListener)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            failLoad(context as? Activity) { callback.onAdFailedToLoad(it) }
        }
    }
}

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(ad: RewardedAd) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

interface RewardItem {
    fun getAmount(): Int
    fun getType(): String
}

class ServerSideVerificationOptions private constructor(val customData: String?) {
    class Builder {
        private var customData: String? = null
        fun setCustomData(data: String) = apply { customData = data }
        fun build() = ServerSideVerificationOptions(customData)
    }
}
