package net.ellazo;

import com.norbelia.total.bean.CourseSkuCodeDetail;
import com.norbelia.total.bean.IntegralHistory;
import com.norbelia.total.bean.IntegralInfo;
import com.norbelia.total.bean.NetDataResponse;
import com.norbelia.total.bean.NetResponse;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IntegralApi {
    //  获取积分信息
    @GET("/api/v1/admin/app/integral/getInfo")
    suspend fun getIntegralInfo(@Query("device_unique_id") deviceUniqueId: String,
                           @Query("package_name") packageName: String,
                           @Query("app_name") appName: String,
                           ): NetDataResponse<IntegralInfo>

    // 创建积分订单
    @POST("/api/v1/admin/app/order/integral/createOrder")
    suspend fun createIntegralOrder(@Query("package_name") packageName: String,
                               @Query("app_name") appName: String,
                               @Query("device_unique_id") deviceUniqueId: String,
                               @Query("integral") integral: Long,
                               @Query("type") type: String,
                               @Query("pay_app_id") payAppId: String,
                               @Query("money") money: Double,
                               @Query("subject") subject: String,
                               ): NetDataResponse<CourseSkuCodeDetail>

    // 增加积分
    @POST("/api/v1/admin/app/integral/addIntegral")
    suspend fun addIntegral(@Query("fraction") fraction: Long,
                       @Query("device_unique_id") deviceUniqueId: String,
                       @Query("subject") subject: String,
                       @Query("package_name") packageName: String,
                       @Query("app_name") appName: String,
                       ): NetResponse

    // 扣除积分
    @POST("/api/v1/admin/app/integral/reduceIntegral")
    suspend fun reduceIntegral(@Query("fraction") fraction: Long,
                          @Query("device_unique_id") deviceUniqueId: String,
                          @Query("subject") subject: String,
                          @Query("package_name") packageName: String,
                          @Query("app_name") appName: String,
                          ): NetResponse

    // 获取历史积分记录
    @GET("/api/v1/admin/app/integral/historyList")
    suspend fun getIntegralHistory(@Query("device_unique_id") deviceUniqueId: String,
                              @Query("package_name") packageName: String,
                              @Query("app_name") appName: String,
                              @Query("page") page: Int,
                              @Query("size") size: Int,
                              ): NetDataResponse<List<IntegralHistory>>

}
