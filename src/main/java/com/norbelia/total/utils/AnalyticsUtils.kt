/*
 * Sends each event to two analytics back ends: AnalyticsHelper with the application context, and
 * Firebase Analytics through an instance created once when the object is first used. trackEvent
 * also puts the event name into two Firebase bundle parameters. trackEventWithParams forwards a
 * copied parameter map to AnalyticsHelper. Both methods write a debug log line tagged "AGEvents".
 */
package com.norbelia.total.utils

import appservices.AnalyticsHelper
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import app.startup.AppInitializer
import java.util.HashMap

object AnalyticsUtils {
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(AppInitializer.getApplication())

    /**
     * 记录事件
     *
     * @param eventName 事件名称
     */
    fun trackEvent(eventName: String) {
        AnalyticsHelper.trackEvent(AppInitializer.getApplication(), eventName)
        AppLogger.logDebug("AGEvents","track: $eventName")
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, eventName)
        bundle.putString(FirebaseAnalytics.Param.DESTINATION, eventName)
        // Names longer than 256 characters are logged under their first 255, so a 300-character
        // name becomes a 255-character one; the bundle still carries the full name.
        if (eventName.length > 256) {
            firebaseAnalytics.logEvent(eventName.substring(0, 255), bundle)
        } else {
            firebaseAnalytics.logEvent(eventName, bundle)
        }
    }

    /**
     * 记录事件
     *
     * @param eventName 事件名称
     * @param event 事件参数
     */
    fun trackEventWithParams(eventName: String, event: HashMap<String, String>) {
        // Kotlin maps are invariant, so a HashMap<String, String> is not a HashMap<String, Any>,
        // and the entries are copied into a map of that type.
        val paramMap = HashMap<String, Any>()
        for ((key, value) in event) {
            paramMap[key] = value
        }
        AnalyticsHelper.trackEventWithParams(AppInitializer.getApplication(), eventName, paramMap)
        AppLogger.logDebug("AGEvents","track: $eventName $event")
        val bundle = Bundle()
        for ((key, value) in event) {
            bundle.putString(key, value.toString())
        }
    }
}
