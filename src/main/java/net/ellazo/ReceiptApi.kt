package net.ellazo;

import com.norbelia.total.bean.NetDataResponse;
import com.norbelia.total.bean.NetResponse;
import com.norbelia.total.bean.Receipt;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ReceiptApi {
    // 获取地址列表
    @GET("/api/v1/admin/app/goods/address/getAllApp")
    suspend fun getAddressList(@Query("device_unique_id") deviceUniqueId: String,
                          @Query("size") size: Int,
                          @Query("page") page: Int,
                          ): NetDataResponse<List<Receipt>>

    // 获取默认地址
    @GET("/api/v1/admin/app/goods/address/default")
    suspend fun getDefaultAddress(@Query("device_unique_id") deviceUniqueId: String,
                             ): NetDataResponse<Receipt>

    // 添加/更新地址
    @POST("/api/v1/admin/app/goods/address/addOrUpdate")
    suspend fun saveAddress(@Query("name") name: String,
                       @Query("device_unique_id") deviceUniqueId: String,
                       @Query("phone") phone: String,
                       @Query("address") address: String,
                       @Query("check") check: Int,
                       @Query("province_city_district") provinceCityDistrict: String,
                       @Query("id") id: Long,
                       ): NetDataResponse<Receipt>

    // 删除地址
    @DELETE("/api/v1/admin/app/goods/address/delete")
    suspend fun deleteAddress(@Query("id") id: Long,
                         ): NetResponse

    // 更新订单收货地址
    @PUT("/api/v1/admin/app/goods/order/app/commitAppReceipt")
    suspend fun updateReceipt(@Query("id") id: Long,
                         @Query("receipt_name") receiptName: String,
                         @Query("receipt_phone") receiptPhone: String,
                         @Query("receipt_area") receiptArea: String,
                         @Query("receipt_address") receiptAddress: String,
                         @Query("device_unique_id") deviceUniqueId: String,
                         ): NetResponse

}
