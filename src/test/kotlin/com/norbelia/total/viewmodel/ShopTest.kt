package com.norbelia.total.viewmodel

import android.os.Looper
import apimodule.ExpressApiModule
import apimodule.GoodsApiModule
import apimodule.IntegralApiModule
import apimodule.ReceiptApiModule
import backend.BackendServer
import com.hjq.toast.Toaster
import com.norbelia.total.bean.Express
import com.norbelia.total.bean.Goods
import com.norbelia.total.bean.GoodsOrder
import com.norbelia.total.bean.IntegralInfo
import com.norbelia.total.bean.Receipt
import com.norbelia.total.utils.PriceCalculator
import com.tencent.mmkv.MMKV
import network.BaseUrlModule
import network.RetrofitClient
import network.RetrofitModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.ExpressRepository
import repository.GoodsRepository
import repository.IntegralRepository
import repository.ReceiptRepository

/**
 * The gift shop's rules through its view models against the replacement server: paying an order in
 * points, the order tabs by status, receipt, parcel tracking, the default address and an address
 * picked for an order.
 */
@RunWith(RobolectricTestRunner::class)
class ShopTest {
    private lateinit var server: BackendServer
    private lateinit var goods: AGGoodsViewModel
    private lateinit var points: AGIntegralViewModel
    private lateinit var receipts: AGReceiptViewModel

    @Before
    fun setUp() {
        server = BackendServer.start()
        RetrofitClient.customBaseUrl.value = server.baseUrl
        RuntimeEnvironment.getApplication().let { Toaster.init(it); MMKV.initialize(it) }
        val retrofit = RetrofitModule.provide(BaseUrlModule.provide())
        goods = AGGoodsViewModel(GoodsRepository(GoodsApiModule.provide(retrofit)))
        points = AGIntegralViewModel(IntegralRepository(IntegralApiModule.provide(retrofit)))
        receipts = AGReceiptViewModel(ReceiptRepository(ReceiptApiModule.provide(retrofit)))
    }

    @After
    fun tearDown() {
        RetrofitClient.customBaseUrl.value = null
        server.stop()
    }

    private fun await(call: ((Any?) -> Unit) -> Unit): Any? {
        var answer: Any? = this
        call { answer = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (answer === this) {
            check(System.currentTimeMillis() < deadline) { "no answer" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return answer
    }

    // GoodsDetailActivity's submit: the points are taken first, and only then is the order placed.
    private fun buy(orderNo: String, quantity: Int, receipt: Receipt = HOME) = await { done ->
        val price = PriceCalculator.calculatePrice(0.5f, NOTEBOOK, quantity)
        points.exchangeIntegral(price, DEV, "Gift exchange", PKG, APP, {
            goods.createOrder("Notebook", "Blue", 1, price, price, quantity, orderNo, "2024-01-01 10:00:00",
                "goods/notebook_blue.png", 1, receipt.name, receipt.phone, receipt.province_city_district, receipt.address,
                DEV, 11, { done(Unit) }, done)
        }, done)
    }

    @Suppress("UNCHECKED_CAST")
    private fun tab(status: Int) = (await { goods.getGoodsOrders(DEV, status, 1, it, it) } as List<GoodsOrder>).map { it.out_trade_no }

    private fun balance() = (await { points.queryRecords(DEV, PKG, APP, it, it) } as IntegralInfo).total_fraction

    @Test
    fun anOrderIsRefusedUnlessThePointsCoverItThenListedUnderToShip() {
        assertEquals("not enough points", buy("order-1", 1))
        assertEquals(emptyList<String>(), tab(0))

        await { points.submitIntegralTask(1200, DEV, "Ad reward", PKG, APP, { it(Unit) }, it) }
        assertEquals(Unit, buy("order-2", 2))
        assertEquals(200L, balance())
        assertEquals(listOf("order-2"), tab(0))
        assertEquals(listOf("order-2"), tab(1))
        assertEquals(emptyList<String>(), tab(2))
    }

    @Test
    fun shippingAndConfirmingReceiptMoveTheOrderAcrossTabsAndExtendItsTimeline() {
        await { points.submitIntegralTask(500, DEV, "Ad reward", PKG, APP, { it(Unit) }, it) }
        buy("order-1", 1)
        val id = server.ship("order-1", "Courier", "CR", "T-1")
        assertEquals(listOf("order-1"), tab(2))
        assertEquals(listOf("Picked up by Courier"), trace("T-1"))
        assertEquals("unknown tracking number", await { v -> express().queryLogistics("CR", "T-2", { v(it) }, v) })

        assertEquals(Unit, await { goods.confirmReceiveGoods(id, DEV, { it(Unit) }, it) })
        assertEquals(emptyList<String>(), tab(2))
        assertEquals(listOf("order-1"), tab(3))
        // the latest step first: TimeLineAdapter styles row 0 as the current state
        assertEquals(listOf("Delivered to Ann", "Picked up by Courier"), trace("T-1"))
    }

    private fun express() =
        AGExpressViewModel(ExpressRepository(ExpressApiModule.provide(RetrofitModule.provide(BaseUrlModule.provide()))))

    private fun trace(number: String) =
        (await { v -> express().queryLogistics("CR", number, { v(it) }, v) } as Express).data.map { it.context }

    private fun save(receipt: Receipt, check: Int, id: Long = -1) = await { v ->
        receipts.saveReceipt(receipt.name, DEV, receipt.phone, receipt.address, check, receipt.province_city_district, id, { v(it) }, v)
    } as Receipt

    private fun default() = await { v -> receipts.loadReceipt(DEV, { v(it) }, v) } as Receipt?

    @Test
    fun aNewDefaultAddressReplacesTheOldOneAndAPickedAddressGoesToAnOrderOnlyBeforeShipping() {
        val home = save(HOME, 1)
        assertEquals(home.id, default()!!.id)
        val office = save(OFFICE, 1)
        assertEquals(office.id, default()!!.id)
        @Suppress("UNCHECKED_CAST")
        val list = await { receipts.getAddressList(DEV, 1, it, it) } as List<Receipt>
        assertEquals(listOf(office.id to 1, home.id to 2), list.map { it.id to it.check })

        await { points.submitIntegralTask(1000, DEV, "Ad reward", PKG, APP, { it(Unit) }, it) }
        buy("order-1", 1, home)
        val order = (await { goods.getGoodsOrders(DEV, 1, 1, it, it) } as List<*>).first() as GoodsOrder
        // OrderDetailActivity hands the address picked in ReceiptListActivity to the order
        val picked = list.first()
        assertEquals(Unit, await { receipts.updateOrderReceipt(order.id, picked.name, picked.phone, picked.province_city_district, picked.address, DEV, { it(Unit) }, it) })
        assertEquals(OFFICE.address, ((await { goods.getGoodsOrders(DEV, 1, 1, it, it) } as List<*>).first() as GoodsOrder).receipt_address)
        server.ship(order.out_trade_no, "Courier", "CR", "T-1")
        assertEquals("the order has been shipped", await { receipts.updateOrderReceipt(order.id, picked.name, picked.phone, picked.province_city_district, picked.address, DEV, { it(Unit) }, it) })

        assertEquals(Unit, await { receipts.deleteAddress(office.id, { it(Unit) }, it) })
        assertNull(default())
    }

    private companion object {
        const val PKG = "com.norbelia.account"
        const val APP = "Account book"
        const val DEV = "device-1"
        val NOTEBOOK = Goods(id = 1, name = "Notebook", lowest_price = 0.5f)
        val HOME = Receipt(name = "Ann", phone = "123", address = "Street 1", province_city_district = "北京市东城区")
        val OFFICE = Receipt(name = "Ann", phone = "123", address = "Office 2", province_city_district = "上海市黄浦区")
    }
}
