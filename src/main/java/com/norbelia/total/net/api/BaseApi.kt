/*
 * Builds the app's Retrofit service interfaces, each against the same base URL from
 * ServerUrlConfig. Every member is a computed getter or function, so each access logs the
 * interface and URL, asks AGNetModule for a Retrofit and creates a fresh service proxy; callers
 * wanting one instance must keep the result.
 */
package com.norbelia.total.net.api;

import com.norbelia.total.interfacee.net.AGApi;
import com.norbelia.total.interfacee.net.AGIntegralApi;
import com.norbelia.total.interfacee.net.AGLogApi;
import com.norbelia.total.interfacee.net.AGUserApi;
import com.norbelia.total.interfacee.net.AGWeatherApi;
import com.norbelia.total.net.module.AGNetModule;
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig;
import com.norbelia.total.utils.LogUtils;

object BaseApi {

    /**
     * A get() property, so reading AGAPi twice makes two separate create() calls rather than
     * returning a stored field.
     */
    val AGAPi: AGApi get() {
        val baseUrl = ServerUrlConfig.ANGUO_BASE_URL
        LogUtils.log("AppModule", "创建API服务: " + AGApi::class.java.simpleName + ", 使用基础URL: " + baseUrl)
        // create() returns a proxy that turns each annotated method of AGApi into an HTTP call on
        // baseUrl.
        return AGNetModule.provideDefaultRetrofit(baseUrl).create(AGApi::class.java)
    }
    val AGIntegralApi: AGIntegralApi get() {
        val baseUrl = ServerUrlConfig.ANGUO_BASE_URL
        LogUtils.log("AppModule", "创建API服务: " + AGIntegralApi::class.java.simpleName + ", 使用基础URL: " + baseUrl)
        return AGNetModule.provideDefaultRetrofit(baseUrl).create(AGIntegralApi::class.java)
    }
    val logApi: AGLogApi get() {
        val baseUrl = ServerUrlConfig.ANGUO_BASE_URL
        LogUtils.log("AppModule", "创建API服务: " + AGLogApi::class.java.simpleName + ", 使用基础URL: " + baseUrl)
        return AGNetModule.provideDefaultRetrofit(baseUrl).create(AGLogApi::class.java)
    }
    val v2UserAPi: AGUserApi get() {
        val baseUrl = ServerUrlConfig.ANGUO_BASE_URL
        LogUtils.log("AppModule", "创建API服务: " + AGUserApi::class.java.simpleName + ", 使用基础URL: " + baseUrl)
        return AGNetModule.provideDefaultRetrofit(baseUrl).create(AGUserApi::class.java)
    }

    /**
     * A function rather than a property, but it builds its service the same way as the getters
     * above.
     */
    fun getWeather(): AGWeatherApi {
        val baseUrl = ServerUrlConfig.ANGUO_BASE_URL
        LogUtils.log("AppModule", "创建API服务: " + AGWeatherApi::class.java.simpleName + ", 使用基础URL: " + baseUrl)
        return AGNetModule.provideDefaultRetrofit(baseUrl).create(AGWeatherApi::class.java)
    }
}
