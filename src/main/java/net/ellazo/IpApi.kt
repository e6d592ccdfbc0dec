package net.ellazo;

import com.norbelia.total.bean.IsChina;
import com.norbelia.total.bean.NetDataResponse;

import retrofit2.http.GET;

public interface IpApi {
    @GET("/api/v1/admin/ip/china")
    suspend fun isChina(): NetDataResponse<IsChina>
}
