// Stand-in for okhttputils (com.zhy:okhttputils, not on Maven Central): it keeps the OkHttpClient that the
// app's start-up configures, for the requests made through it.
package com.zhy.http.okhttp

import okhttp3.OkHttpClient

object OkHttpUtils {
    var okHttpClient: OkHttpClient = OkHttpClient()
        private set

    @JvmStatic
    fun initClient(client: OkHttpClient): OkHttpUtils {
        okHttpClient = client
        return this
    }
}
