// Stand-in for okhttputils (com.zhy:okhttputils, not served by Maven Central): holds the app's global
// OkHttpClient, as the library does. Only the members the code calls.
package com.zhy.http.okhttp

import okhttp3.OkHttpClient

class OkHttpUtils private constructor(val okHttpClient: OkHttpClient) {
    companion object {
        @Volatile
        private var instance: OkHttpUtils? = null

        @JvmStatic
        fun initClient(client: OkHttpClient): OkHttpUtils = OkHttpUtils(client).also { instance = it }

        @JvmStatic
        fun getInstance(): OkHttpUtils = instance ?: initClient(OkHttpClient())
    }
}
