// Stand-in for Umeng's common SDK (com.umeng.umsdk:common 9.8.9 is served, but its classes fail the JVM's
// bytecode verifier here, so it cannot start): analytics is an outside service; the set-up is accepted
// and nothing is recorded or sent. Only the members the code calls.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    @JvmStatic
    fun setLogEnabled(enabled: Boolean) {}

    @JvmStatic
    fun preInit(context: Context, appKey: String?, channel: String?) {}

    @JvmStatic
    fun init(context: Context, appKey: String?, channel: String?, deviceType: Int, pushSecret: String?) {}
}
