/*
 * Retrofit service for VIP membership: querying a device's VIP order, placing a paid order,
 * exchanging points for VIP, and creating an ad-based VIP order. Every call is a POST whose values
 * all go in the query string, and each suspends through its trailing Continuation.
 */
package net.ellazo;

import com.norbelia.total.bean.CourseSkuCodeDetail;
import com.norbelia.total.bean.NetDataResponse;
import com.norbelia.total.bean.NetResponse;
import com.norbelia.total.bean.VIPInfo;

import kotlin.coroutines.Continuation;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * level is a String in createVipOrder but an int in integralExchangeVip. type is a String in
 * createVipOrder but an int in createAdVipOrder, so callers convert each one to match.
 * createVipOrder returns a CourseSkuCodeDetail, like createIntegralOrder, while
 * integralExchangeVip and createAdVipOrder return a plain NetResponse.
 */
public interface VipApi {
    // 查询VIP
    @POST("/api/v1/admin/app/order/vip/queryOrder")
    Object queryVipOrder(@Query("device_unique_id") String deviceUniqueId,
                         @Query("package_name") String packageName,
                         Continuation<? super NetDataResponse<VIPInfo>> continuation);

    // 开通会员-下单
    @POST("/api/v1/admin/app/order/vip/createOrder")
    Object createVipOrder(@Query("package_name") String packageName,
                          @Query("app_name") String appName,
                          @Query("device_unique_id") String deviceUniqueId,
                          @Query("level") String level,
                          @Query("type") String type,
                          @Query("pay_app_id") String payAppId,
                          @Query("money") double money,
                          @Query("subject") String subject,
                          Continuation<? super NetDataResponse<CourseSkuCodeDetail>> continuation);

    // 积分兑换VIP
    @POST("/api/v1/admin/app/order/vip/integralExchangeVip")
    Object integralExchangeVip(@Query("package_name") String packageName,
                               @Query("app_name") String appName,
                               @Query("device_unique_id") String deviceUniqueId,
                               @Query("subject") String subject,
                               @Query("level") int level,
                               Continuation<? super NetResponse> continuation);

    // 广告看VIP
    @POST("/api/v1/admin/app/order/vip/createAdOrder")
    Object createAdVipOrder(@Query("package_name") String packageName,
                            @Query("app_name") String appName,
                            @Query("device_unique_id") String deviceUniqueId,
                            @Query("subject") String subject,
                            @Query("type") int type,
                            Continuation<? super NetResponse> continuation);
}
