package com.norbelia.total.activity

import android.app.Activity
import android.os.Looper
import apimodule.IntegralApiModule
import apimodule.VipApiModule
import backend.BackendServer
import com.hjq.toast.Toaster
import com.norbelia.account.wxapi.WXPayEntryActivity
import com.norbelia.total.R
import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.bean.VIPInfo
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.VipInfoCache
import com.norbelia.total.viewmodel.AGIntegralViewModel
import com.norbelia.total.viewmodel.AGVIpViewModel
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import network.BaseUrlModule
import network.RetrofitClient
import network.RetrofitModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import payment.PaymentConfig
import repository.IntegralRepository
import repository.VipRepository

/** Payments as the app joins them: an order on the server, the pay SDK's answer, and VIP only from the server. */
@RunWith(RobolectricTestRunner::class)
class VipPayTest {
    private lateinit var server: BackendServer
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = BackendServer.start()
        RetrofitClient.customBaseUrl.value = server.baseUrl
        Toaster.init(app)
        MMKV.initialize(app)
        DeviceUtils.saveDeviceId(DEV)
    }

    @After
    fun tearDown() {
        RetrofitClient.customBaseUrl.value = null
        server.stop()
    }

    private fun retrofit() = RetrofitModule.provide(BaseUrlModule.provide())
    private fun vipViewModel() = AGVIpViewModel(VipRepository(VipApiModule.provide(retrofit())))

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "no answer" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun buyingPointsCreatesAnOrderThatStaysUnpaid() {
        val points = IntegralRepository(IntegralApiModule.provide(retrofit()))
        var detail: CourseSkuCodeDetail? = null
        AGIntegralViewModel(points).requestPayOrder(PKG, APP, DEV, 1000, "1", "alipay-app", 1, "Points-1000points-top-up",
            { detail = it }, { error(it) })
        idleUntil { detail != null }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PaymentConfig.launchPayment(activity, detail!!, 1, vipViewModel())
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.vip_pay_cancel) }
        assertEquals(false, server.isPaid(detail!!.courseSkuCode))
        assertEquals(0L, runBlocking { points.queryIntegral(DEV, PKG, APP) }.data.total_fraction)
    }

    @Test
    fun aWeChatPaySuccessAsksTheServerAndACancelOnlySaysSo() {
        VipInfoCache.saveVipInfo(VIPInfo(vip_status = true))
        val cancelled = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        cancelled.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        assertEquals(app.getString(R.string.wx_pay_cancel), ShadowToast.getTextOfLatestToast())
        assertTrue(cancelled.isFinishing)
        assertTrue(VipInfoCache.isVip())

        val paid = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        paid.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        assertEquals(app.getString(R.string.wx_pay_succ), ShadowToast.getTextOfLatestToast())
        // No order was paid on the server, so its answer takes the cached VIP away.
        idleUntil { !VipInfoCache.isVip() }
    }

    private companion object {
        const val PKG = "com.norbelia.account"
        const val APP = "Account book"
        const val DEV = "device-1"
    }
}
