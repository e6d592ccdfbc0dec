/*
 * Retrofit service with two GET calls that fetch AdminParams, one filtered by package name and one
 * with no query at all, each run as a Kotlin suspend call.
 */
package net.ellazo;

import com.norbelia.total.bean.AdminParams;
import com.norbelia.total.bean.NetDataResponse;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AdminParamsApi {

    @GET("/api/v1/admin/app/admin/params")
    Object getAdminParams(@Query("package_name") String packageName,
                          Continuation<? super NetDataResponse<AdminParams>> continuation);

    /**
     * Takes no query parameters but returns the same AdminParams response shape.
     */
    @GET("/api/v1/admin/app/network/params")
    Object netWorkParams(Continuation<? super NetDataResponse<AdminParams>> continuation);
}
