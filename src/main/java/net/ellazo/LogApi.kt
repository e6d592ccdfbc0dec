package net.ellazo;

import com.norbelia.total.bean.NetResponse;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LogApi {
    // 上传日志
    @POST("/api/v1/admin/logsV2")
    suspend fun uploadLogs(@Body params: HashMap<String, Any>): NetResponse
}
