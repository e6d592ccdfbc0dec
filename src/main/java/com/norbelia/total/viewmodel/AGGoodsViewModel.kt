package com.norbelia.total.viewmodel

import com.norbelia.total.bean.Goods
import com.norbelia.total.bean.GoodsList
import com.norbelia.total.bean.GoodsOrder
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import repository.GoodsRepository

/**
 * The gift shop: goods pages, one goods with its sub-goods, placing and confirming an order, the orders. Each
 * call hands the caller the data or the failure message.
 */
class AGGoodsViewModel(
    val mRepository: GoodsRepository
) : BaseNetViewModel() {

    fun getGoodsList(page: Int, success: (List<Goods>) -> Unit, error: (String) -> Unit) = launchNetRequest(
        request = { mRepository.getAllGoods(page, PAGE_SIZE) },
        onSuccess = { success(it.data) },
        onError = { _, msg -> error(msg) }
    )

    fun loadGoods(id: Long, onSuccess: (GoodsList) -> Unit, onError: (String) -> Unit) = launchNetRequest(
        request = { mRepository.getGoodsInfo(id) },
        onSuccess = { onSuccess(it.data) },
        onError = { _, msg -> onError(msg) }
    )

    fun fetchGoodsDetail(goodsId: Long, onSuccess: (GoodsList) -> Unit, onError: (String) -> Unit) =
        loadGoods(goodsId, onSuccess, onError)

    /**
     * The arguments go to the order in the same order: count is the pay type, costPrice the points
     * paid, sales the order's points and quantity the count.
     */
    fun createOrder(
        name: String, subName: String, count: Int, costPrice: Long, sales: Long, quantity: Int, orderNo: String,
        orderTime: String, image: String, goodsId: Long, receiptName: String, receiptPhone: String, receiptArea: String,
        receiptAddress: String, deviceId: String, subGoodsId: Long, onSuccess: () -> Unit, onError: (String) -> Unit,
    ) = launchNetRequest(
        request = {
            mRepository.commitOrder(
                name, subName, count, costPrice, sales, quantity, orderNo, orderTime, image, goodsId,
                receiptName, receiptPhone, receiptArea, receiptAddress, deviceId, subGoodsId,
            )
        },
        onSuccess = { onSuccess() },
        onError = { _, msg -> onError(msg) }
    )

    fun confirmReceiveGoods(id: Long, deviceId: String, onSuccess: () -> Unit, onError: (String) -> Unit) = launchNetRequest(
        request = { mRepository.confirmOrder(id, deviceId) },
        onSuccess = { onSuccess() },
        onError = { _, msg -> onError(msg) }
    )

    fun getGoodsOrders(deviceId: String, status: Int, page: Int, success: (List<GoodsOrder>) -> Unit, error: (String) -> Unit) =
        launchNetRequest(
            request = { mRepository.getGoodsOrders(deviceId, status, page, PAGE_SIZE) },
            onSuccess = { success(it.data) },
            onError = { _, msg -> error(msg) }
        )

    private companion object {
        const val PAGE_SIZE = 10
    }
}
