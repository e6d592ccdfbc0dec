/*
 * Maps SplashListener events: skip and close call onFinish, exit shows the exit dialog, and
 * showing an ad calls onFinish once AdsManager.showRewardedAd reports back.
 */
package app.ads

import androidx.fragment.app.FragmentActivity
import com.norbelia.total.utils.ActivityNavigator
import splash.SplashListener

class SplashCallback(private val activity: FragmentActivity, private val onFinish: () -> Unit, private val density: Float) : SplashListener {
    override fun onExit() {
        ActivityNavigator.showExitDialog(activity)
    }

    override fun onSkip() {
        onFinish()
    }

    override fun getDensity() = density

    override fun onClose() {
        onFinish()
    }

    override fun onShowAd() {
        AdsManager.showRewardedAd(activity) { onFinish() }
    }
}
