/*
 * Builds the view models and repositories with the app's Retrofit modules against a BackendServer
 * started for each test, and checks admin params, points, VIP exchange, gift orders and logout end
 * to end. setUp starts the server, points the base-URL setting at it, and sets up toasts and MMKV,
 * and tearDown undoes both. View-model calls answer through callbacks on the main looper, so await
 * runs that looper until a callback fires. Repository calls are suspend functions, run in
 * runBlocking instead. Server state persists within a test, so later calls see the points and
 * orders left by earlier ones.
 */
package com.norbelia.total.viewmodel

import android.os.Looper
import apimodule.AdminParamsApiModule
import apimodule.GoodsApiModule
import apimodule.IntegralApiModule
import apimodule.SmsApiModule
import apimodule.VipApiModule
import backend.BackendServer
import com.hjq.toast.Toaster
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.IntegralInfo
import com.norbelia.total.bean.LoginParams
import com.norbelia.total.utils.LoginParamsCache
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import network.BaseUrlModule
import network.RetrofitClient
import network.RetrofitModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import repository.AdminParamsRepository
import repository.GoodsRepository
import repository.IntegralRepository
import repository.SmsRepository
import repository.VipRepository

/**
 * The view models and repositories against the replacement server, built as the DI graph builds
 * them: the base-URL setting points at the server this test starts.
 */
@RunWith(RobolectricTestRunner::class)
class NetTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start()
        // Set before any retrofit() call, because each call builds Retrofit from this setting.
        RetrofitClient.customBaseUrl.value = server.baseUrl
        RuntimeEnvironment.getApplication().let { Toaster.init(it); MMKV.initialize(it) }
    }

    @After
    fun tearDown() {
        // Cleared, so a later test does not reach this stopped server.
        RetrofitClient.customBaseUrl.value = null
        server.stop()
    }

    private fun retrofit() = RetrofitModule.provide(BaseUrlModule.provide())

    private fun integralViewModel() = AGIntegralViewModel(IntegralRepository(IntegralApiModule.provide(retrofit())))

    // Runs a view-model call and the main looper until one of its callbacks answers.
    private fun await(call: ((Any?) -> Unit) -> Unit): Any? {
        // `this` marks "no answer yet", since null and Unit are both answers a callback may give.
        // The loop idles the main looper, where network results are posted, and fails after 10
        // seconds.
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

    @Test
    fun adminParamsAreReadAndARefusalReachesTheScreenAndTheToast() {
        val vm = AGViewModel(AdminParamsRepository(AdminParamsApiModule.provide(retrofit())))
        assertEquals(49.0, (await { vm.fetchAdminParams(PKG, it, it) } as AdminParams).permanent_price, 0.0)
        // The same callback serves as success and failure, so the refusal's message comes back as
        // the answer.
        assertEquals("unknown package no.such.app", await { vm.fetchAdminParams("no.such.app", it, it) })
        assertEquals("unknown package no.such.app", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pointsAreAddedAndTakenAndTakingMoreThanTheBalanceIsRefused() {
        val vm = integralViewModel()
        // The success callback takes no value, so it answers Unit.
        assertEquals(Unit, await { vm.submitIntegralTask(50, DEV, "Ad reward", PKG, APP, { it(Unit) }, it) })
        assertEquals(Unit, await { vm.exchangeIntegral(20, DEV, "Gift", PKG, APP, { it(Unit) }, it) })
        // 50 − 20 leaves 30 points, so taking 31 is refused.
        assertEquals("not enough points", await { vm.exchangeIntegral(31, DEV, "Gift", PKG, APP, { it(Unit) }, it) })
        assertEquals(30L, (await { vm.queryRecords(DEV, PKG, APP, it, it) } as IntegralInfo).total_fraction)
    }

    @Test
    fun pointsHistoryComesInPagesUntilAnEmptyOne() {
        val vm = integralViewModel()
        repeat(3) { i -> await { vm.submitIntegralTask(10L + i, DEV, "Task $i", PKG, APP, { it(Unit) }, it) } }
        // With 3 records and pages of 2 from page 1, the server drops (page − 1) × 2 records: 2,
        // then 1, then none.
        val sizes = (1..3).map { page -> (await { vm.queryIntegralRecords(DEV, PKG, APP, page, 2, it, it) } as List<*>).size }
        assertEquals(listOf(2, 1, 0), sizes)
    }

    @Test
    fun vipExchangeIsRefusedWithoutEnoughPointsAndGrantedWithThem() = runBlocking {
        val vip = VipRepository(VipApiModule.provide(retrofit()))
        val points = IntegralRepository(IntegralApiModule.provide(retrofit()))
        // No points yet, so the month level is refused with code 40000.
        val refused = vip.exchangeVip(PKG, APP, DEV, "1 month", 1)
        assertEquals(40000, refused.code)
        assertEquals("not enough points", refused.message)
        assertFalse(vip.queryVipInfo(DEV, PKG).data.vip_status)

        points.submitIntegralTask(5000, DEV, "Ad reward", PKG, APP)
        assertEquals(20000, vip.exchangeVip(PKG, APP, DEV, "1 month", 1).code)
        assertTrue(vip.queryVipInfo(DEV, PKG).data.vip_status)
        // The balance ends at 0, so the month price in the server's data comes to exactly the 5000
        // points added.
        assertEquals(0L, points.queryIntegral(DEV, PKG, APP).data.total_fraction)
    }

    @Test
    fun anOrderIsPlacedAndItsReceiptConfirmedOnlyOnceShipped() {
        val api = GoodsApiModule.provide(retrofit())
        val vm = AGGoodsViewModel(GoodsRepository(api))
        val placed = await {
            vm.createOrder("Notebook", "Blue", 1, 50, 50, 2, "order-1", "2024-01-01 10:00:00", "goods/notebook_blue.png", 1,
                "Ann", "123", "Area", "Street 1", DEV, 11, { it(Unit) }, it)
        }
        assertEquals(Unit, placed)
        // Status 0 lists orders of every status; the one order is read to get its server id.
        val order = runBlocking { api.getGoodsOrders(mapOf("device_unique_id" to DEV, "status" to 0, "page" to 1, "size" to 10)) }.data.single()
        assertEquals(2, order.count)
        // A new order has status 1, and confirming needs status 2.
        assertEquals("the order has not been shipped", await { vm.confirmReceiveGoods(order.id, DEV, { it(Unit) }, it) })
        server.ship("order-1", "Courier", "CR", "T-1")
        assertEquals(Unit, await { vm.confirmReceiveGoods(order.id, DEV, { it(Unit) }, it) })
        // Shipping sets status 2, and confirming then moves it to 3.
        assertEquals(3, server.orderStatus("order-1"))
    }

    @Test
    fun loggingOutEndsTheCachedLogin() {
        val sms = SmsApiModule.provide(retrofit())
        runBlocking {
            sms.sendSms(PHONE, PKG, DEV, 86)
            // The server draws a random code, so the test reads it back to log in.
            sms.login(PHONE, DEV, server.smsCode(PHONE)!!, 86, PKG)
        }
        LoginParamsCache.saveLoginParams(LoginParams(PHONE, 86))
        val vm = AGLoginViewModel(SmsRepository(sms))
        // The answer only means logout called back; the check is that the locally cached login is
        // gone.
        await { vm.logout(PHONE, DEV, PKG, 86) { it(Unit) } }
        assertFalse(LoginParamsCache.hasPhone())
    }

    private companion object {
        const val PKG = "com.norbelia.account"
        const val APP = "Account book"
        const val DEV = "device-1"
        const val PHONE = "13800000000"
    }
}
