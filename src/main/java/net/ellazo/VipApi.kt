package net.ellazo;

import com.norbelia.total.bean.CourseSkuCodeDetail;
import com.norbelia.total.bean.NetDataResponse;
import com.norbelia.total.bean.NetResponse;
import com.norbelia.total.bean.VIPInfo;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VipApi {
    // 查询VIP
    @POST("/api/v1/admin/app/order/vip/queryOrder")
    suspend fun queryVipOrder(@Query("device_unique_id") deviceUniqueId: String,
                         @Query("package_name") packageName: String,
                         ): NetDataResponse<VIPInfo>

    // 开通会员-下单
    @POST("/api/v1/admin/app/order/vip/createOrder")
    suspend fun createVipOrder(@Query("package_name") packageName: String,
                          @Query("app_name") appName: String,
                          @Query("device_unique_id") deviceUniqueId: String,
                          @Query("level") level: String,
                          @Query("type") type: String,
                          @Query("pay_app_id") payAppId: String,
                          @Query("money") money: Double,
                          @Query("subject") subject: String,
                          ): NetDataResponse<CourseSkuCodeDetail>

    // 积分兑换VIP
    @POST("/api/v1/admin/app/order/vip/integralExchangeVip")
    suspend fun integralExchangeVip(@Query("package_name") packageName: String,
                               @Query("app_name") appName: String,
                               @Query("device_unique_id") deviceUniqueId: String,
                               @Query("subject") subject: String,
                               @Query("level") level: Int,
                               ): NetResponse

    // 广告看VIP
    @POST("/api/v1/admin/app/order/vip/createAdOrder")
    suspend fun createAdVipOrder(@Query("package_name") packageName: String,
                            @Query("app_name") appName: String,
                            @Query("device_unique_id") deviceUniqueId: String,
                            @Query("subject") subject: String,
                            @Query("type") type: Int,
                            ): NetResponse
}
