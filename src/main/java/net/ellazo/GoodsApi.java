/*
 * Retrofit service for the goods shop: listing goods, fetching one item's details, committing an
 * order, confirming it and listing orders. Every method takes a Kotlin Continuation as its last
 * parameter, so Retrofit runs it as a suspend call and the Object return holds either the parsed
 * response or the suspension marker. Orders are tied to a device through device_unique_id.
 */
package net.ellazo;

import com.norbelia.total.bean.Goods;
import com.norbelia.total.bean.GoodsList;
import com.norbelia.total.bean.GoodsOrder;
import com.norbelia.total.bean.NetDataResponse;
import com.norbelia.total.bean.NetResponse;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * commitOrder is a PUT whose sixteen order fields, including payment type, both integral amounts
 * and the receipt address, all travel in the query string. getAllGoods pages with page and size
 * over POST. getGoodsOrders is the only call here that sends a body, serialized from the caller's
 * map.
 */
public interface GoodsApi {
    // 确认订单
    @Headers("Content-Type:application/json")
    @POST("/api/v1/admin/app/goods/order/confirmOrder")
    Object confirmOrder(@Query("id") long id,
                        @Query("device_unique_id") String deviceUniqueId,
                        Continuation<? super NetResponse> continuation);

    // 提交订单
    @PUT("/api/v1/admin/app/goods/order/app/commitApp")
    Object commitOrder(@Query("name") String name,
                       @Query("sub_name") String subName,
                       @Query("pay_type") int payType,
                       @Query("deal_integral") long dealIntegral,
                       @Query("order_integral") long orderIntegral,
                       @Query("count") int count,
                       @Query("out_trade_no") String outTradeNo,
                       @Query("created_time") String createdTime,
                       @Query("goods_icon_key") String goodsIconKey,
                       @Query("goods_id") long goodsId,
                       @Query("receipt_name") String receiptName,
                       @Query("receipt_phone") String receiptPhone,
                       @Query("receipt_area") String receiptArea,
                       @Query("receipt_address") String receiptAddress,
                       @Query("device_unique_id") String deviceUniqueId,
                       @Query("sub_goods_id") long subGoodsId,
                       Continuation<? super NetResponse> continuation);

    // 获取所有商品
    @POST("/api/v1/admin/app/goods/getAllApp")
    Object getAllGoods(@Query("page") int page,
                       @Query("size") int size,
                       Continuation<? super NetDataResponse<List<Goods>>> continuation);

    // 获取商品详情
    @GET("/api/v1/admin/app/goods/app/queryAppInfo")
    Object getGoodsInfo(@Query("id") long goodsId,
                        Continuation<? super NetDataResponse<GoodsList>> continuation);

    // 获取订单列表
    @Headers("Content-Type:application/json")
    @POST("/api/v1/admin/app/goods/order/app/getAll")
    Object getGoodsOrders(@Body Map<String, Object> param,
                          Continuation<? super NetDataResponse<List<GoodsOrder>>> continuation);


}
