/*
 * Builds a Retrofit for the given base URL, callable statically from Java.
 */
package network

import retrofit2.Retrofit

object RetrofitModule {
    @JvmStatic
    fun provide(baseUrl: String): Retrofit = RetrofitClient.getRetrofit(baseUrl)
}
