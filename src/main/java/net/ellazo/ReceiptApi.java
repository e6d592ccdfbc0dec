/*
 * Retrofit service for delivery addresses tied to a device. It pages through them, fetches the
 * default, saves and deletes them, and changes the receipt details on an existing order. Every
 * call, including the write calls, sends its values as query parameters, and each suspends through
 * its trailing Continuation.
 */
package net.ellazo;

import com.norbelia.total.bean.NetDataResponse;
import com.norbelia.total.bean.NetResponse;
import com.norbelia.total.bean.Receipt;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * saveAddress creates and updates through one endpoint, passing id alongside the fields, and sends
 * check as an int. getAddressList takes size before page, the reverse of the page-then-size order
 * in the goods and integral services, so positional callers must not swap them. updateReceipt
 * reuses the receipt_ field names that commitOrder sends.
 */
public interface ReceiptApi {
    // 获取地址列表
    @GET("/api/v1/admin/app/goods/address/getAllApp")
    Object getAddressList(@Query("device_unique_id") String deviceUniqueId,
                          @Query("size") int size,
                          @Query("page") int page,
                          Continuation<? super NetDataResponse<List<Receipt>>> continuation);

    // 获取默认地址
    @GET("/api/v1/admin/app/goods/address/default")
    Object getDefaultAddress(@Query("device_unique_id") String deviceUniqueId,
                             Continuation<? super NetDataResponse<Receipt>> continuation);

    // 添加/更新地址
    @POST("/api/v1/admin/app/goods/address/addOrUpdate")
    Object saveAddress(@Query("name") String name,
                       @Query("device_unique_id") String deviceUniqueId,
                       @Query("phone") String phone,
                       @Query("address") String address,
                       @Query("check") int check,
                       @Query("province_city_district") String provinceCityDistrict,
                       @Query("id") long id,
                       Continuation<? super NetDataResponse<Receipt>> continuation);

    // 删除地址
    @DELETE("/api/v1/admin/app/goods/address/delete")
    Object deleteAddress(@Query("id") long id,
                         Continuation<? super NetResponse> continuation);

    // 更新订单收货地址
    @PUT("/api/v1/admin/app/goods/order/app/commitAppReceipt")
    Object updateReceipt(@Query("id") long id,
                         @Query("receipt_name") String receiptName,
                         @Query("receipt_phone") String receiptPhone,
                         @Query("receipt_area") String receiptArea,
                         @Query("receipt_address") String receiptAddress,
                         @Query("device_unique_id") String deviceUniqueId,
                         Continuation<? super NetResponse> continuation);


}
