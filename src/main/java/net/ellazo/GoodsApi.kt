package net.ellazo;

import com.norbelia.total.bean.Goods;
import com.norbelia.total.bean.GoodsList;
import com.norbelia.total.bean.GoodsOrder;
import com.norbelia.total.bean.NetDataResponse;
import com.norbelia.total.bean.NetResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface GoodsApi {
    // 确认订单
    @Headers("Content-Type:application/json")
    @POST("/api/v1/admin/app/goods/order/confirmOrder")
    suspend fun confirmOrder(@Query("id") id: Long,
                        @Query("device_unique_id") deviceUniqueId: String,
                        ): NetResponse

    // 提交订单
    @PUT("/api/v1/admin/app/goods/order/app/commitApp")
    suspend fun commitOrder(@Query("name") name: String,
                       @Query("sub_name") subName: String,
                       @Query("pay_type") payType: Int,
                       @Query("deal_integral") dealIntegral: Long,
                       @Query("order_integral") orderIntegral: Long,
                       @Query("count") count: Int,
                       @Query("out_trade_no") outTradeNo: String,
                       @Query("created_time") createdTime: String,
                       @Query("goods_icon_key") goodsIconKey: String,
                       @Query("goods_id") goodsId: Long,
                       @Query("receipt_name") receiptName: String,
                       @Query("receipt_phone") receiptPhone: String,
                       @Query("receipt_area") receiptArea: String,
                       @Query("receipt_address") receiptAddress: String,
                       @Query("device_unique_id") deviceUniqueId: String,
                       @Query("sub_goods_id") subGoodsId: Long,
                       ): NetResponse

    // 获取所有商品
    @POST("/api/v1/admin/app/goods/getAllApp")
    suspend fun getAllGoods(@Query("page") page: Int,
                       @Query("size") size: Int,
                       ): NetDataResponse<List<Goods>>

    // 获取商品详情
    @GET("/api/v1/admin/app/goods/app/queryAppInfo")
    suspend fun getGoodsInfo(@Query("id") goodsId: Long,
                        ): NetDataResponse<GoodsList>

    // 获取订单列表
    @Headers("Content-Type:application/json")
    @POST("/api/v1/admin/app/goods/order/app/getAll")
    suspend fun getGoodsOrders(@Body param: Map<String, @JvmSuppressWildcards Any>,
                          ): NetDataResponse<List<GoodsOrder>>

}
