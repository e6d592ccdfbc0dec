package net.ellazo;

import com.norbelia.total.bean.AdminParams;
import com.norbelia.total.bean.NetDataListResponse;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface AppListApi {
    @GET("/api/v1/admin/app/list")
    @Headers("Content-Type: application/json;charset=UTF-8")
    suspend fun getAppList(@QueryMap params: HashMap<String, Any>): NetDataListResponse<AdminParams>

}
