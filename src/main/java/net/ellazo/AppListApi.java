/*
 * Retrofit service with one GET that fetches AdminParams records as a list, filtered by whatever
 * entries the caller puts in the query map.
 */
package net.ellazo;

import com.norbelia.total.bean.AdminParams;
import com.norbelia.total.bean.NetDataListResponse;

import java.util.HashMap;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface AppListApi {
    @GET("/api/v1/admin/app/list")
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    Object getAppList(@QueryMap HashMap<String, Object> params, Continuation<? super NetDataListResponse<AdminParams>> continuation);

}
