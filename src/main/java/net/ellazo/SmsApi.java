/*
 * Retrofit service for phone-number accounts: sending an SMS, logging in with a code, logging out
 * and deleting the account. Every call is form-encoded, so its fields travel in the POST body.
 */
package net.ellazo;

import com.norbelia.total.bean.NetResponse;

import kotlin.coroutines.Continuation;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SmsApi {
    /**
     * These paths have no leading slash, unlike the other services, so Retrofit resolves them
     * against the base URL's path instead of the host root.
     */
    @FormUrlEncoded
    @POST("api/v1/sms/sendSms")
    Object sendSms(@Field("phone") String phone,
                   @Field("package_name") String packageName,
                   @Field("device_unique_id") String deviceUniqueId,
                   @Field("area_code") int areaCode,
                   Continuation<? super NetResponse> continuation);

    @FormUrlEncoded
    @POST("api/v1/user/mobile/logout")
    Object logout(@Field("phone") String phone,
                  @Field("device_unique_id") String deviceUniqueId,
                  @Field("package_name") String packageName,
                  @Field("area_code") int areaCode,
                  Continuation<? super NetResponse> continuation);

    /**
     * The field order differs between calls: login puts code before area_code and package_name
     * last, so match arguments by name, not by position.
     */
    @FormUrlEncoded
    @POST("api/v1/user/mobile/login")
    Object login(@Field("phone") String phone,
                 @Field("device_unique_id") String deviceUniqueId,
                 @Field("code") String code,
                 @Field("area_code") int areaCode,
                 @Field("package_name") String packageName,
                 Continuation<? super NetResponse> continuation);

    @FormUrlEncoded
    @POST("api/v1/user/mobile/delete")
    Object deleteAccount(@Field("phone") String phone,
                         @Field("package_name") String packageName,
                         Continuation<? super NetResponse> continuation);
}
