package adview

import android.view.View
import com.norbelia.total.utils.LogUtils

/**
 * Logs each banner view as it is put on screen.
 */
object AdViewTracker {
    fun track(view: View) {
        LogUtils.logDebug("AdViewTracker", "track ${view.javaClass.simpleName}@${view.hashCode()}")
    }
}
