package net.ellazo;

import com.norbelia.total.bean.AdminParams;
import com.norbelia.total.bean.NetDataResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AdminParamsApi {

    @GET("/api/v1/admin/app/admin/params")
    suspend fun getAdminParams(@Query("package_name") packageName: String,
                          ): NetDataResponse<AdminParams>

    @GET("/api/v1/admin/app/network/params")
    suspend fun netWorkParams(): NetDataResponse<AdminParams>
}
