package com.norbelia.total.net.api;

import com.norbelia.total.interfacee.net.AGApi;
import com.norbelia.total.interfacee.net.AGIntegralApi;
import com.norbelia.total.interfacee.net.AGLogApi;
import com.norbelia.total.interfacee.net.AGUserApi;
import com.norbelia.total.interfacee.net.AGWeatherApi;
import com.norbelia.total.net.module.AGNetModule;
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig;
import com.norbelia.total.utils.LogUtils;

/**
 * Singleton that builds Retrofit services against the ANGUO base URL. Nothing is cached here, so
 * every getter repeats the URL lookup and the Retrofit request.
 */
public final class BaseApi {

    public static final int $stable = 0;

    public static final BaseApi INSTANCE = new BaseApi();

    private BaseApi() {
    }
    /**
     * The URL is read on each call, so a service built after ServerUrlConfig changes uses the new
     * URL. Services already returned keep the URL they were built with.
     */
    public final AGApi getAGAPi() {
        AGNetModule aGNetModule = AGNetModule.INSTANCE;
        String angUOBASEURL = ServerUrlConfig.INSTANCE.getANGUO_BASE_URL();
        // This log is written on every call, including repeat calls for the same interface.
        LogUtils.INSTANCE.log("AppModule", "创建API服务: " + AGApi.class.getSimpleName() + ", 使用基础URL: " + angUOBASEURL);
        return aGNetModule.provideDefaultRetrofit(angUOBASEURL).create(AGApi.class);
    }
    public final AGIntegralApi getAGIntegralApi() {
        AGNetModule aGNetModule = AGNetModule.INSTANCE;
        String angUOBASEURL = ServerUrlConfig.INSTANCE.getANGUO_BASE_URL();
        LogUtils.INSTANCE.log("AppModule", "创建API服务: " + AGIntegralApi.class.getSimpleName() + ", 使用基础URL: " + angUOBASEURL);
        return aGNetModule.provideDefaultRetrofit(angUOBASEURL).create(AGIntegralApi.class);
    }
    public final AGLogApi getLogApi() {
        AGNetModule aGNetModule = AGNetModule.INSTANCE;
        String angUOBASEURL = ServerUrlConfig.INSTANCE.getANGUO_BASE_URL();
        LogUtils.INSTANCE.log("AppModule", "创建API服务: " + AGLogApi.class.getSimpleName() + ", 使用基础URL: " + angUOBASEURL);
        return aGNetModule.provideDefaultRetrofit(angUOBASEURL).create(AGLogApi.class);
    }
    public final AGUserApi getV2UserAPi() {
        AGNetModule aGNetModule = AGNetModule.INSTANCE;
        String angUOBASEURL = ServerUrlConfig.INSTANCE.getANGUO_BASE_URL();
        LogUtils.INSTANCE.log("AppModule", "创建API服务: " + AGUserApi.class.getSimpleName() + ", 使用基础URL: " + angUOBASEURL);
        return aGNetModule.provideDefaultRetrofit(angUOBASEURL).create(AGUserApi.class);
    }

    public final AGWeatherApi getWeather() {
        AGNetModule aGNetModule = AGNetModule.INSTANCE;
        String angUOBASEURL = ServerUrlConfig.INSTANCE.getANGUO_BASE_URL();
        LogUtils.INSTANCE.log("AppModule", "创建API服务: " + AGWeatherApi.class.getSimpleName() + ", 使用基础URL: " + angUOBASEURL);
        return aGNetModule.provideDefaultRetrofit(angUOBASEURL).create(AGWeatherApi.class);
    }
}
