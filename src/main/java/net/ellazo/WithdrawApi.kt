package net.ellazo;

import com.norbelia.total.bean.NetDataResponse;
import com.norbelia.total.bean.NetPaginationResponse;
import com.norbelia.total.bean.NetResponse;
import com.norbelia.total.bean.WithDrawCheck;
import com.norbelia.total.bean.WithdrawHistory;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WithdrawApi {
    // 提现检查
    @GET("/api/v1/admin/app/withdraw/check")
    suspend fun getWithdrawCheck(): NetDataResponse<WithDrawCheck>

    // 提现
    @POST("/api/v1/admin/app/withdraw")
    suspend fun withdraw(@Body params: HashMap<String, Any>): NetResponse

    // 绑定账号
    @POST("/api/v1/admin/app/withdraw/bind")
    suspend fun bindWithdrawAccount(@Body params: HashMap<String, Any>): NetResponse

    // 获取提现历史
    @GET("/api/v1/admin/app/withdraw/list")
    suspend fun getWithdrawList(@Query("page") page: Int): NetPaginationResponse<WithdrawHistory>
}
