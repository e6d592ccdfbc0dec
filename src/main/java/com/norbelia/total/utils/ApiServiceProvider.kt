/*
 * Builds Retrofit service proxies for five API interfaces. Each factory targets the custom base
 * URL held by RetrofitClient when one is set, and otherwise ServerConfig's default. The URL is
 * read again on every call, so a service built earlier keeps the base URL it was created with.
 */
package com.norbelia.total.utils

import net.ellazo.AdminParamsApi
import net.ellazo.HuaweiVipApi
import net.ellazo.IntegralApi
import net.ellazo.IpApi
import net.ellazo.VipApi
import config.ServerConfig
import network.RetrofitClient

/**
 * API服务提供者
 * 统一管理所有 Retrofit Service 的创建
 */
object ApiServiceProvider {

    /**
     * A null customBaseUrl value falls back to the default URL. The same choice is repeated in
     * every factory below.
     */
    fun createBaseService(): IntegralApi =
        RetrofitClient.getRetrofit(RetrofitClient.customBaseUrl.value ?: ServerConfig.defaultBaseUrl()).create(IntegralApi::class.java)

    fun createAccountService(): AdminParamsApi =
        RetrofitClient.getRetrofit(RetrofitClient.customBaseUrl.value ?: ServerConfig.defaultBaseUrl()).create(AdminParamsApi::class.java)

    fun createTokenService(): IpApi =
        RetrofitClient.getRetrofit(RetrofitClient.customBaseUrl.value ?: ServerConfig.defaultBaseUrl()).create(IpApi::class.java)

    fun createPayService(): VipApi =
        RetrofitClient.getRetrofit(RetrofitClient.customBaseUrl.value ?: ServerConfig.defaultBaseUrl()).create(VipApi::class.java)

    fun createConfigService(): HuaweiVipApi =
        RetrofitClient.getRetrofit(RetrofitClient.customBaseUrl.value ?: ServerConfig.defaultBaseUrl()).create(HuaweiVipApi::class.java)
}
