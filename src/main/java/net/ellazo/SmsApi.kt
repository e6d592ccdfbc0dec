package net.ellazo;

import com.norbelia.total.bean.NetResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SmsApi {
    @FormUrlEncoded
    @POST("api/v1/sms/sendSms")
    suspend fun sendSms(@Field("phone") phone: String,
                   @Field("package_name") packageName: String,
                   @Field("device_unique_id") deviceUniqueId: String,
                   @Field("area_code") areaCode: Int,
                   ): NetResponse

    @FormUrlEncoded
    @POST("api/v1/user/mobile/logout")
    suspend fun logout(@Field("phone") phone: String,
                  @Field("device_unique_id") deviceUniqueId: String,
                  @Field("package_name") packageName: String,
                  @Field("area_code") areaCode: Int,
                  ): NetResponse

    @FormUrlEncoded
    @POST("api/v1/user/mobile/login")
    suspend fun login(@Field("phone") phone: String,
                 @Field("device_unique_id") deviceUniqueId: String,
                 @Field("code") code: String,
                 @Field("area_code") areaCode: Int,
                 @Field("package_name") packageName: String,
                 ): NetResponse

    @FormUrlEncoded
    @POST("api/v1/user/mobile/delete")
    suspend fun deleteAccount(@Field("phone") phone: String,
                         @Field("package_name") packageName: String,
                         ): NetResponse
}
