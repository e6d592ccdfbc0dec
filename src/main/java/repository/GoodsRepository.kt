/*
 * Wraps GoodsApi for the shop: a paged goods list, one item's details, placing and confirming
 * orders, and listing orders by status. Each method forwards its arguments to the matching API
 * call.
 */
package repository

import net.ellazo.GoodsApi

class GoodsRepository(private val api: GoodsApi) {
    suspend fun getAllGoods(page: Int, size: Int) = api.getAllGoods(page, size)

    suspend fun getGoodsInfo(goodsId: Long) = api.getGoodsInfo(goodsId)

    /**
     * All sixteen order fields are passed by position, so their order here must match
     * commitOrder's parameter order in GoodsApi.
     */
    suspend fun commitOrder(
        name: String, subName: String, payType: Int, dealIntegral: Long, orderIntegral: Long, count: Int,
        outTradeNo: String, createdTime: String, goodsIconKey: String, goodsId: Long, receiptName: String,
        receiptPhone: String, receiptArea: String, receiptAddress: String, deviceUniqueId: String, subGoodsId: Long,
    ) = api.commitOrder(
        name, subName, payType, dealIntegral, orderIntegral, count, outTradeNo, createdTime, goodsIconKey, goodsId,
        receiptName, receiptPhone, receiptArea, receiptAddress, deviceUniqueId, subGoodsId,
    )

    /**
     * The order is identified by its id together with the device's unique id.
     */
    suspend fun confirmOrder(id: Long, deviceUniqueId: String) = api.confirmOrder(id, deviceUniqueId)

    // status 0 lists every order, 1/2/3 those to ship, shipped and received.
    suspend fun getGoodsOrders(deviceUniqueId: String, status: Int, page: Int, size: Int) = api.getGoodsOrders(
        mapOf("device_unique_id" to deviceUniqueId, "status" to status, "page" to page, "size" to size)
    )
}
