/*
 * Wraps the Umeng analytics SDK. preInit reads the app key and channel from manifest metadata, and
 * initAnalytics does the full setup. The other methods pass events and page pause/resume calls on
 * to MobclickAgent.
 */
package appservices

import android.content.Context
import com.norbelia.total.utils.MetaDataReader
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.util.HashMap

object AnalyticsHelper {

    fun initAnalytics(application: Context, appKey: String, debug: Boolean) {
        UMConfigure.setLogEnabled(debug)
        // device type 1, no channel and no push secret
        UMConfigure.init(application,appKey,null, 1, null)
        // Uncaught-exception capture is the opposite of the debug flag: on in non-debug runs and
        // off while SDK logging is on.
        MobclickAgent.setCatchUncaughtExceptions(!debug)
    }

    fun preInit(context: Context) {
        UMConfigure.preInit(
            context,
            MetaDataReader.getMetaData(context, "UMENG_APPKEY"),
            MetaDataReader.getMetaData(context, "UMENG_CHANNEL")
        )
    }

    fun trackEvent(context: Context, eventName: String) {
        MobclickAgent.onEvent(context, eventName)
    }
    fun trackEventWithParams(context: Context, eventName: String, event : HashMap<String, Any>){
        // Parameters are passed as the given map, keyed by name.
        MobclickAgent.onEventObject(context, eventName,event)
    }
    fun onPause(context: Context) {
        MobclickAgent.onPause(context)
    }
    fun onResume(context: Context) {
        MobclickAgent.onResume(context)
    }
}
