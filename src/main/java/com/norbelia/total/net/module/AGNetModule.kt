/*
 * Hands out the Retrofit that RetrofitClient builds for a base URL.
 */
package com.norbelia.total.net.module

import network.RetrofitClient
import retrofit2.Retrofit

object AGNetModule {
    fun provideDefaultRetrofit(baseUrl: String): Retrofit = RetrofitClient.getRetrofit(baseUrl)
}
