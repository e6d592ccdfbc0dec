package com.norbelia.total.activity

import android.os.Looper
import apimodule.IntegralApiModule
import apimodule.SmsApiModule
import apimodule.WithdrawApiModule
import backend.BackendServer
import com.hjq.toast.Toaster
import com.norbelia.total.R
import com.norbelia.total.bean.IntegralInfo
import com.norbelia.total.utils.LoginParamsCache
import com.norbelia.total.viewmodel.AGIntegralViewModel
import com.norbelia.total.viewmodel.AGLoginViewModel
import com.norbelia.total.viewmodel.AGWithdrawHistoryViewModel
import com.norbelia.total.viewmodel.AGWithdrawViewModel
import com.tencent.mmkv.MMKV
import network.BaseUrlModule
import network.RetrofitClient
import network.RetrofitModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import repository.IntegralRepository
import repository.SmsRepository
import repository.WithdrawRepository

/** The points, withdrawal and phone-login rules the VIP and points screens rest on, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class VipTest {
    private lateinit var server: BackendServer
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = BackendServer.start()
        RetrofitClient.customBaseUrl.value = server.baseUrl
        Toaster.init(app)
        MMKV.initialize(app)
    }

    @After
    fun tearDown() {
        RetrofitClient.customBaseUrl.value = null
        server.stop()
    }

    private fun retrofit() = RetrofitModule.provide(BaseUrlModule.provide())
    private fun points() = IntegralRepository(IntegralApiModule.provide(retrofit()))

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "no answer" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    // Runs a view-model call until one of its callbacks answers.
    private fun await(call: ((Any?) -> Unit) -> Unit): Any? {
        var answer: Any? = this
        call { answer = it }
        idleUntil { answer !== this }
        return answer
    }

    @Test
    fun checkInAddsTwentyPointsOnceADay() {
        val vm = AGIntegralViewModel(points())
        val checkIn = app.getString(R.string.integral_check_in)
        assertEquals(Unit, await { vm.submitIntegralTask(20, DEV, checkIn, PKG, APP, { it(Unit) }, it) })
        assertEquals("already checked in today", await { vm.submitIntegralTask(20, DEV, checkIn, PKG, APP, { it(Unit) }, it) })
        val info = await { vm.queryRecords(DEV, PKG, APP, it, it) } as IntegralInfo
        assertEquals(20L, info.total_fraction)
        assertEquals(0, info.check_in_status)
    }

    @Test
    fun withdrawalsNeedABoundAccountAndEnoughPointsAndTheirHistoryComesInPages() {
        val withdraw = WithdrawRepository(WithdrawApiModule.provide(retrofit()))
        val vm = AGWithdrawViewModel(points(), withdraw)
        await { AGIntegralViewModel(points()).submitIntegralTask(17_000, DEV, "Ad reward", PKG, APP, { it(Unit) }, it) }
        vm.withdraw(DEV, PKG, 1.0) {}
        idleUntil { ShadowToast.getTextOfLatestToast() == "no withdrawal account bound" }
        await { vm.bindAccount(DEV, "ann@example.com", "Ann") { it(Unit) } }
        repeat(16) { await { vm.withdraw(DEV, PKG, 1.0) { it(Unit) } } }
        vm.withdraw(DEV, PKG, 2.0) {}
        idleUntil { ShadowToast.getTextOfLatestToast() == "not enough points" }
        vm.loadCheck(DEV, PKG, APP)
        idleUntil { vm.check.value != null }
        assertEquals(true, vm.check.value!!.is_bind)
        assertEquals(1_000L, vm.check.value!!.total_fraction)

        val history = AGWithdrawHistoryViewModel(points(), withdraw)
        val sizes = (1..3).map {
            history.loadMore(DEV, PKG, APP)
            idleUntil { !history.loading.value }
            history.history.size
        }
        assertEquals(listOf(15, 16, 16), sizes)
        assertEquals("ann@example.com", history.history.first().account)
    }

    @Test
    fun theSmsCodeLogsThePhoneInAndAWrongCodeDoesNot() {
        val vm = AGLoginViewModel(SmsRepository(SmsApiModule.provide(retrofit())))
        await { vm.sendSms(PHONE, PKG, DEV, 86) { it(Unit) } }
        vm.login(PHONE, DEV, "000000", 86, PKG) {}
        idleUntil { ShadowToast.getTextOfLatestToast() == "wrong verification code" }
        assertFalse(LoginParamsCache.hasPhone())
        await { vm.login(PHONE, DEV, server.smsCode(PHONE)!!, 86, PKG, it) }
        assertEquals(PHONE, LoginParamsCache.getPhone())
        assertEquals(86, LoginParamsCache.getAreaCode())
    }

    private companion object {
        const val PKG = "com.norbelia.account"
        const val APP = "Account book"
        const val DEV = "device-1"
        const val PHONE = "13800000000"
    }
}
