/*
 * Drives the VIP screens under Robolectric against the test server. vipPage sets the pay app ids
 * the server reports, saves the device id, goes from the hub through the points page to the VIP
 * page, and waits for its data. The pay tests check that the toasts follow the pay SDKs' answers
 * while the VIP status the server returns through VipRepository stays false, since no order is
 * paid. WeChat's answers are sent through the SDK's own message channel, so WXPayEntryActivity
 * gets them as a real answer would arrive.
 */
package com.norbelia.total.activity

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import apimodule.IntegralApiModule
import apimodule.VipApiModule
import com.alipay.sdk.app.PayTask
import com.norbelia.account.wxapi.WXPayEntryActivity
import com.norbelia.total.R
import com.norbelia.total.activity.integral.ExchangeVipActivity
import com.norbelia.total.activity.integral.IntegralActivity
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.VipInfoCache
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_COMM
import com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK
import com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_USER_CANCEL
import com.tencent.mm.opensdk.modelpay.PayResp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import repository.IntegralRepository
import repository.VipRepository
import testing.AppRule
import testing.ServerRule
import testing.click
import testing.confirmDialog
import testing.get
import testing.retrofit
import testing.text
import testing.waitFor
import testing.waitForToast

/** The VIP jobs against the replacement server: the VIP page from the main screen, pay results, sharing, points for VIP. */
@RunWith(RobolectricTestRunner::class)
class VipTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val serverRule = ServerRule()

    @get:Rule
    val user = AppRule()
    /**
     * These are getters, so they read the rules' state only while a test runs.
     */
    private val app get() = user.app
    private val server get() = serverRule.server

    private fun s(id: Int, vararg args: Any) = app.getString(id, *args)

    /** The VIP page, from the points page of the points hub, the server naming a pay app. */
    private fun vipPage(wechat: String = ""): ActivityScenario<VipOpenActivity> {
        // By default the WeChat id is empty; the pay test passes "wechat-app", which the
        // re-registration broadcast later has to carry.
        server.setPayAppIds(PKG, "alipay-app", wechat)
        // Saved before the page opens, so the device id the page shows is DEV.
        DeviceUtils.saveDeviceId(DEV)
        user.hub(compose).click(R.id.cv_ai_integral)
        user.next<IntegralActivity>().click(R.id.open_vip_button)
        // The status and the plans are filled only after the server answers, so tests read the
        // page only once both texts are non-empty.
        return user.next<VipOpenActivity>().also { page ->
            user.waitFor("the VIP status and plans") { page.text(R.id.tv_vip_status).isNotEmpty() && page.text(R.id.aviRadio1).isNotEmpty() }
        }
    }

    @Test
    fun theVipPageShowsThePlansAndAPaymentTheBillingServiceDoesNotMakeLeavesNoVip() {
        val page = vipPage()
        assertEquals(s(R.string.stringId2131952535), page.text(R.id.tv_vip_status))
        assertEquals(DEV, page.text(R.id.tv_device_id))
        // Each plan's label is followed by a line with its price, for example ￥5.0 for plan 1 and
        // ￥49.0 for plan 4.
        assertEquals(s(R.string.stringId2131952603) + "\n￥5.0", page.text(R.id.aviRadio1))
        assertEquals(s(R.string.stringId2131952606) + "\n￥49.0", page.text(R.id.aviRadio4))
        page.click(R.id.aviRadio1)
        page.click(R.id.tv_pay)
        confirmDialog() // the agreement
        // PayTask.resultStatus still holds the value the pay test restores in its finally, so the
        // payment ends with the cancel toast.
        user.waitForToast(s(R.string.vip_pay_cancel))
        assertEquals(false, runBlocking { vipInfo() }.vip_status)
    }

    @Test
    fun aPhoneLogsInWithTheSmsCodeOnlyAndLogsOut() {
        val page = vipPage()
        page.click(R.id.tv_login)
        // The login sheet is the activity's only DialogFragment; single() fails if none or several
        // are showing.
        val sheet = page.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView()
        fun type(id: Int, text: String?) = sheet.findViewById<EditText>(id)!!.setText(text)
        fun tap(id: Int) = sheet.findViewById<View>(id)!!.performClick()
        type(R.id.et_phone, PHONE)
        tap(R.id.btn_send_code)
        // The server records the code it sends, so the test waits for it to exist and then reads
        // it.
        user.waitFor("the SMS code") { server.smsCode(PHONE) != null }
        // A wrong code first must be refused; the correct code is entered only after that.
        type(R.id.et_code, "000000")
        tap(R.id.btn_login)
        user.waitForToast("wrong verification code")
        type(R.id.et_code, server.smsCode(PHONE))
        tap(R.id.btn_login)
        user.waitFor("login") { page.get().findViewById<View>(R.id.tv_phone)!!.visibility == View.VISIBLE }
        assertEquals(s(R.string.stringId2131952574, PHONE), page.text(R.id.tv_phone))

        // The same button logs out once a phone is logged in.
        page.click(R.id.tv_login) // log out, after a confirmation
        confirmDialog()
        user.waitFor("logout") { page.get().findViewById<View>(R.id.tv_phone)!!.visibility == View.GONE }
        assertEquals(s(R.string.stringId2131952106), page.text(R.id.tv_login))
    }

    @Test
    fun payResultsSayWhatThePayServiceAnsweredAndVipComesOnlyFromTheServer() {
        val page = vipPage(wechat = "wechat-app")
        PayTask.resultStatus = "9000" // Alipay's "paid", which only a test's own call sets
        try {
            page.click(R.id.aviRadio1)
            page.click(R.id.tv_pay)
            confirmDialog() // the agreement
            user.waitForToast(s(R.string.vip_pay_success))
        } finally {
            PayTask.resultStatus = "6001"
        }
        // No order was paid on the server: it grants no VIP.
        assertEquals(false, runBlocking { vipInfo() }.vip_status)

        // WeChat: the order goes to WeChat's SDK, which sends nothing here (no WeChat installed).
        page.click(R.id.rbWechat)
        page.click(R.id.tv_pay)
        // With no WeChat installed, nothing answers the order; once the progress dialog closes,
        // the latest toast is still the Alipay one.
        user.waitFor("the WeChat order") { ShadowDialog.getLatestDialog()?.isShowing != true }
        assertEquals(s(R.string.vip_pay_success), ShadowToast.getTextOfLatestToast())

        // WeChat starts the app's entry with its answer, and asks apps to register again.
        for ((errCode, said) in listOf(ERR_USER_CANCEL to R.string.wx_pay_cancel, ERR_COMM to R.string.wx_pay_failed, ERR_OK to R.string.wx_pay_succ)) {
            val entry = user.launch<WXPayEntryActivity>(fromWeChat(PayResp().apply { this.errCode = errCode }))
            user.waitForToast(s(said))
            assertEquals(Lifecycle.State.DESTROYED, entry.state)
        }
        // This broadcast makes the app register with WeChat again; the last broadcast sent must
        // carry the registration link with the app id the server reported.
        app.sendBroadcast(Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("weixin://registerapp?appid=wechat-app", shadowOf(app).broadcastIntents.last().getStringExtra("_mmessage_content"))
        // Neither the server nor the local cache shows VIP, whatever the SDKs said.
        assertEquals(false, runBlocking { vipInfo() }.vip_status)
        assertEquals(false, VipInfoCache.isVip())
    }

    /** The intent WeChat starts the pay entry with, sent as WeChat sends it: the answer through the SDK's channel. */
    private fun fromWeChat(resp: PayResp): Intent {
        // The bundle carries the PayResp fields plus the token entry that the channel's messages
        // carry.
        val answer = Bundle().apply { resp.toBundle(this); putString("wx_token_key", "com.tencent.mm.openapi.token") }
        MMessageActV2.send(app, MMessageActV2.Args().apply { targetPkgName = PKG; targetClassName = WXPayEntryActivity::class.java.name; bundle = answer })
        // MMessageActV2.send starts the entry activity, so the started intent is taken from the
        // app and handed to user.launch.
        return user.nextIntent()!!
    }

    @Test
    fun theSharePageSharesTheApp() {
        vipPage().click(R.id.tv_like_get_vip)
        user.next<AGShareGetVipActivity>()
        // The share page lists the four plan prices 5, 12, 36 and 49 in one formatted line.
        compose.onNodeWithText(s(R.string.vip_price_format, 5, 12, 36, 49)).assertExists()
        compose.onNodeWithText(s(R.string.vip_share_button)).performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent, whose text names the app.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(s(R.string.vip_share_text, s(R.string.app_name)), share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun pointsBuyAMonthOfVip() {
        DeviceUtils.saveDeviceId(DEV)
        // 6000 points cover the 5000-point month and leave 1000, the balance checked afterwards.
        runBlocking { IntegralRepository(IntegralApiModule.provide(retrofit())).submitIntegralTask(6000, DEV, "Ad reward", PKG, APP) }
        user.hub(compose).click(R.id.cv_ai_exchange_vip)
        user.next<ExchangeVipActivity>()
        val month = s(R.string.exchange_level, VipInfoCache.getVipStatusText(app, 1), 5000L)
        compose.waitFor(user, hasText(month))
        compose.onNodeWithText(month).performClick()
        compose.waitFor(user, hasText(s(R.string.exchange_points, 1000L)))
        assertTrue(runBlocking { vipInfo() }.vip_status)
    }

    /**
     * Suspends, so callers wrap it in runBlocking; it reads the server's VIP info for DEV and PKG.
     */
    private suspend fun vipInfo() = VipRepository(VipApiModule.provide(retrofit())).queryVipInfo(DEV, PKG).data

    private companion object {
        const val PKG = "com.norbelia.account"
        const val APP = "Account book"
        const val DEV = "device-1"
        const val PHONE = "13800000000"
    }
}
