/*
 * Pangle load callback for a full-screen video. Once the ad has loaded it is shown at once on the
 * given activity. An error only writes a debug log, and both caching callbacks do nothing.
 */
package unnamed

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.norbelia.total.utils.LogUtils

/**
 * Shows the Pangle full-screen video as soon as it has loaded.
 */
class FullScreenAdListener(private val activity: Activity) : TTAdNative.FullScreenVideoAdListener {
    override fun onError(code: Int, message: String) {
        LogUtils.logDebug("FullScreenAdListener", "full screen ad error: $code, $message")
    }

    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
        ad.showFullScreenVideoAd(activity)
    }

    override fun onFullScreenVideoCached() {}

    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {}
}
