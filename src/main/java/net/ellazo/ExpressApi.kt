package net.ellazo;

import com.norbelia.total.bean.Express;
import com.norbelia.total.bean.NetDataResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ExpressApi {
    // 查询快递
    @GET("/api/v1/admin/app/express/getExpress")
    suspend fun getExpress(@Query("shipper_code") shipperCode: String,
                      @Query("logistic_code") logisticCode: String,
                      ): NetDataResponse<Express>
}
