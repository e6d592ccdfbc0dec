/*
 * Retrofit service for a per-device points balance: reading the balance, creating a paid order for
 * points, adding or deducting points, and paging through the history. Each call suspends through
 * its trailing Continuation. All five methods identify the caller by device_unique_id,
 * package_name and app_name in the query string, so callers must supply all three every time.
 */
package net.ellazo;

import com.norbelia.total.bean.CourseSkuCodeDetail;
import com.norbelia.total.bean.IntegralHistory;
import com.norbelia.total.bean.IntegralInfo;
import com.norbelia.total.bean.NetDataResponse;
import com.norbelia.total.bean.NetResponse;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * addIntegral and reduceIntegral take identical parameters, with the amount in fraction as a long
 * and a subject string. Only the path decides whether points are added or taken.
 * createIntegralOrder returns a CourseSkuCodeDetail, with money as a double and integral as a long
 * count. Every parameter, money included, goes in the query string rather than a body.
 */
public interface IntegralApi {
    //  获取积分信息
    @GET("/api/v1/admin/app/integral/getInfo")
    Object getIntegralInfo(@Query("device_unique_id") String deviceUniqueId,
                           @Query("package_name") String packageName,
                           @Query("app_name") String appName,
                           Continuation<? super NetDataResponse<IntegralInfo>> continuation);


    // 创建积分订单
    @POST("/api/v1/admin/app/order/integral/createOrder")
    Object createIntegralOrder(@Query("package_name") String packageName,
                               @Query("app_name") String appName,
                               @Query("device_unique_id") String deviceUniqueId,
                               @Query("integral") long integral,
                               @Query("type") String type,
                               @Query("pay_app_id") String payAppId,
                               @Query("money") double money,
                               @Query("subject") String subject,
                               Continuation<? super NetDataResponse<CourseSkuCodeDetail>> continuation);


    // 增加积分
    @POST("/api/v1/admin/app/integral/addIntegral")
    Object addIntegral(@Query("fraction") long fraction,
                       @Query("device_unique_id") String deviceUniqueId,
                       @Query("subject") String subject,
                       @Query("package_name") String packageName,
                       @Query("app_name") String appName,
                       Continuation<? super NetResponse> continuation);

    // 扣除积分
    @POST("/api/v1/admin/app/integral/reduceIntegral")
    Object reduceIntegral(@Query("fraction") long fraction,
                          @Query("device_unique_id") String deviceUniqueId,
                          @Query("subject") String subject,
                          @Query("package_name") String packageName,
                          @Query("app_name") String appName,
                          Continuation<? super NetResponse> continuation);

    // 获取历史积分记录
    @GET("/api/v1/admin/app/integral/historyList")
    Object getIntegralHistory(@Query("device_unique_id") String deviceUniqueId,
                              @Query("package_name") String packageName,
                              @Query("app_name") String appName,
                              @Query("page") int page,
                              @Query("size") int size,
                              Continuation<? super NetDataResponse<List<IntegralHistory>>> continuation);

}
