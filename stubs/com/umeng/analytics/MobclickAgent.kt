// Stand-in for Umeng's analytics agent (see ../commonsdk/UMConfigure.kt): events and page times are
// accepted and nothing is recorded or sent. Only the members the code calls.
package com.umeng.analytics

import android.content.Context

object MobclickAgent {
    @JvmStatic
    fun setCatchUncaughtExceptions(enabled: Boolean) {}

    @JvmStatic
    fun onEvent(context: Context, eventId: String) {}

    @JvmStatic
    fun onEventObject(context: Context, eventId: String, map: Map<String, Any>) {}

    @JvmStatic
    fun onPause(context: Context) {}

    @JvmStatic
    fun onResume(context: Context) {}
}
