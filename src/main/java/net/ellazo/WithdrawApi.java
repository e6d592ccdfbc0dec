/*
 * Retrofit service for withdrawals: a check call, the withdrawal itself, binding a payout account,
 * and a paged history. The withdraw and bind calls POST the caller's map as the body.
 */
package net.ellazo;

import com.norbelia.total.bean.NetDataResponse;
import com.norbelia.total.bean.NetPaginationResponse;
import com.norbelia.total.bean.NetResponse;
import com.norbelia.total.bean.WithDrawCheck;
import com.norbelia.total.bean.WithdrawHistory;

import java.util.HashMap;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getWithdrawList takes only a page number, with no size, and returns a NetPaginationResponse
 * rather than the NetDataResponse used elsewhere.
 */
public interface WithdrawApi {
    // 提现检查
    @GET("/api/v1/admin/app/withdraw/check")
    Object getWithdrawCheck(Continuation<? super NetDataResponse<WithDrawCheck>> continuation);

    // 提现
    @POST("/api/v1/admin/app/withdraw")
    Object withdraw(@Body HashMap<String, Object> params, Continuation<? super NetResponse> continuation);

    // 绑定账号
    @POST("/api/v1/admin/app/withdraw/bind")
    Object bindWithdrawAccount(@Body HashMap<String, Object> params, Continuation<? super NetResponse> continuation);

    // 获取提现历史
    @GET("/api/v1/admin/app/withdraw/list")
    Object getWithdrawList(@Query("page") int page, Continuation<? super NetPaginationResponse<WithdrawHistory>> continuation);
}
