/*
 * Exposes RetrofitClient's base URL to code outside the network package.
 */
package api

import network.RetrofitClient

object ApiConfig {
    fun getBaseUrl(): String = RetrofitClient.baseUrl()
}
