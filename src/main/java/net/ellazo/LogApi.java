/*
 * Retrofit service that uploads logs by POSTing the caller's map as the request body, serialized
 * by the configured converter.
 */
package net.ellazo;

import com.norbelia.total.bean.NetResponse;

import java.util.HashMap;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LogApi {
    // 上传日志
    @POST("/api/v1/admin/logsV2")
    Object uploadLogs(@Body HashMap<String, Object> params, Continuation<? super NetResponse> continuation);
}
