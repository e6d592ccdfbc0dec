/*
 * Retrofit service with one parameterless POST that returns a HuaweiOneDayVip payload, run as a
 * suspend call.
 */
package net.ellazo;

import com.norbelia.total.bean.HuaweiOneDayVip;
import com.norbelia.total.bean.NetDataResponse;

import kotlin.coroutines.Continuation;
import retrofit2.http.POST;

public interface HuaweiVipApi {

    @POST("/api/v1/admin/app/huawei/isGetOneDayVip")
    Object checkOneDayVip(Continuation<? super NetDataResponse<HuaweiOneDayVip>> continuation);

}
