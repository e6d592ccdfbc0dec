/*
 * Supplies RetrofitClient's base URL; @JvmStatic makes provide() callable statically from Java.
 */
package network

object BaseUrlModule {
    @JvmStatic
    fun provide(): String = RetrofitClient.baseUrl()
}
