/*
 * Retrofit service with one parameterless GET returning an IsChina payload, run as a suspend call.
 */
package net.ellazo;

import com.norbelia.total.bean.IsChina;
import com.norbelia.total.bean.NetDataResponse;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;

public interface IpApi {
    @GET("/api/v1/admin/ip/china")
    Object isChina(Continuation<? super NetDataResponse<IsChina>> continuation);
}
