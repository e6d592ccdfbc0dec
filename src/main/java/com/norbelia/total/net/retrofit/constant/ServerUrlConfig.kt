/*
 * Reads the base URL from RetrofitClient on every access and never caches it.
 */
package com.norbelia.total.net.retrofit.constant

import network.RetrofitClient

object ServerUrlConfig {
    val ANGUO_BASE_URL: String get() = RetrofitClient.baseUrl()
}
