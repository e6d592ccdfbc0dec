/*
 * Retrofit service with one GET that looks up express delivery tracking by shipper code and
 * logistic code, both sent as query parameters.
 */
package net.ellazo;

import com.norbelia.total.bean.Express;
import com.norbelia.total.bean.NetDataResponse;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ExpressApi {
    // 查询快递
    @GET("/api/v1/admin/app/express/getExpress")
    Object getExpress(@Query("shipper_code") String shipperCode,
                      @Query("logistic_code") String logisticCode,
                      Continuation<? super NetDataResponse<Express>> continuation);
}
