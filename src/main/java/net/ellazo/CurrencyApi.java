/*
 * Retrofit service with one parameterless GET returning currency names as a list, run as a suspend
 * call.
 */
package net.ellazo;

import com.norbelia.total.bean.CurrencyName;
import com.norbelia.total.bean.NetDataListResponse;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;

public interface CurrencyApi {

    @GET("/api/v1/admin/currency/queryCurrencyName")
    Object getCurrencyNames(Continuation<? super NetDataListResponse<CurrencyName>> continuation);

}
