/*
 * Tests the points screens under Robolectric against the replacement server, with a Compose rule,
 * a server rule and an app rule. Balances and earnings go straight to the server through
 * IntegralRepository, so earn() can seed points and balance() can check them apart from any
 * screen. A fixed device id is saved before each test, and the companion's package, app name and
 * device id go with every direct call. Screens are opened from the hub, by intent, or skipped
 * entirely by driving a view model.
 */
package com.norbelia.total.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.recyclerview.widget.RecyclerView
import apimodule.IntegralApiModule
import apimodule.WithdrawApiModule
import app.ads.AdsManager
import com.norbelia.total.R
import com.norbelia.total.activity.goods.GiftExchangeActivity
import com.norbelia.total.activity.integral.ExchangeVipActivity
import com.norbelia.total.activity.integral.IntegralActivity
import com.norbelia.total.activity.integral.IntegralDetailActivity
import com.norbelia.total.activity.integral.WithDrawActivity
import com.norbelia.total.activity.integral.WithdrawHistoryActivity
import com.norbelia.total.activity.order.AGOrderListActivity
import com.norbelia.total.activity.receipt.ReceiptListActivity
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.viewmodel.AGWithdrawHistoryViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import repository.IntegralRepository
import repository.WithdrawRepository
import testing.AppRule
import testing.ServerRule
import testing.click
import testing.confirmDialog
import testing.get
import testing.retrofit
import testing.settle
import testing.text
import testing.waitFor
import testing.waitForToast

/** The points jobs from the points hub against the replacement server: the points page, history, hub and withdrawals. */
@RunWith(RobolectricTestRunner::class)
class PointsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val serverRule = ServerRule()

    @get:Rule
    val user = AppRule()
    private val app get() = user.app
    private val server get() = serverRule.server
    /**
     * Lazy, so the repository is built on first use inside a test rather than at construction,
     * before the rules have run.
     */
    private val points by lazy { IntegralRepository(IntegralApiModule.provide(retrofit())) }

    @Before
    fun setUp() = DeviceUtils.saveDeviceId(DEV)

    private fun s(id: Int, vararg args: Any) = app.getString(id, *args)
    private fun balance() = runBlocking { points.queryIntegral(DEV, PKG, APP) }.data.total_fraction
    /**
     * runBlocking makes the server call synchronous on the test thread.
     */
    private fun earn(n: Long, subject: String = "Ad reward") = runBlocking { points.submitIntegralTask(n, DEV, subject, PKG, APP) }

    @Test
    fun thePointsPageChecksInOnceADayAndBoughtPointsStayUnpaid() {
        server.setPayAppIds(PKG, "alipay-app", "")
        user.hub(compose).click(R.id.cv_ai_integral)
        val page = user.next<IntegralActivity>()
        // Loaded means the balance reads 0 and the latest dialog is not showing; `?.isShowing !=
        // true` also holds when no dialog exists at all.
        user.waitFor("the page loaded") { page.text(R.id.total_points_text) == "0" && ShadowDialog.getLatestDialog()?.isShowing != true }
        assertEquals("1", page.text(R.id.rank_text))
        page.click(R.id.integralOption20)
        page.click(R.id.submit_button)
        user.waitForToast(s(R.string.integral_gained_format, 20L))
        user.waitFor("the new points") { page.text(R.id.total_points_text) == "20" }
        // After the check-in the 20-point option is hidden, which keeps check-in to once a day.
        assertEquals(View.GONE, page.get().findViewById<View>(R.id.integralOption20)!!.visibility)

        page.click(R.id.integralOption1000)
        page.click(R.id.submit_button)
        confirmDialog() // the agreement
        // The payment is never completed here, so the app reports it cancelled and the balance
        // stays at the 20 from the check-in.
        user.waitForToast(s(R.string.vip_pay_cancel))
        assertEquals(20L, balance())
    }

    @Test
    fun anAdForPointsThatTheAdShieldStopsEarnsNothingAndLeavesThePageFree() {
        // An ad id in the manifest metadata gives the app an ad to show.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(PKG).applicationInfo!!.metaData = Bundle().apply { putString("APP_OPEN_AD_ID", "id-open") }
        AdsManager.setAdShield(true) // as the ad settings' switch sets it
        user.hub(compose).click(R.id.cv_ai_integral)
        val page = user.next<IntegralActivity>()
        user.waitFor("the page loaded") { page.text(R.id.total_points_text) == "0" && ShadowDialog.getLatestDialog()?.isShowing != true }
        page.click(R.id.integralOption30)
        page.click(R.id.submit_button)
        // With the shield on, no ad is shown, so the test waits only for the dialog to close and
        // then finds no points credited.
        user.waitFor("the page free") { ShadowDialog.getLatestDialog()?.isShowing != true }
        assertEquals(0L, balance())
    }

    @Test
    fun theHistoryComesInPagesAndRefreshStartsOver() {
        // This seeds sixteen entries worth 10 to 25 points with subjects Task 0 to Task 15, one
        // more than the 15 the first page holds.
        repeat(16) { earn(10L + it, "Task $it") }
        user.hub(compose).click(R.id.cv_ai_integral_detail)
        val page = user.next<IntegralDetailActivity>().get()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)!!
        user.waitFor("the first page") { list.adapter!!.itemCount == 15 }
        val refresh = page.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
        // Each pull first waits for the layout to be idle; autoLoadMore and autoRefresh return
        // false when they do not start, and check turns that into a failure.
        fun pull(loadMore: Boolean) {
            user.waitFor("the list at rest") { refresh.state == RefreshState.None }
            check(if (loadMore) refresh.autoLoadMore() else refresh.autoRefresh())
        }
        user.waitFor("row 0") { list.findViewHolderForAdapterPosition(0) != null }
        // The newest entry, Task 15, heads the list.
        assertEquals("Task 15", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_subject)!!.text)
        pull(loadMore = true)
        // The second page adds the one remaining entry: 15 + 1 = 16.
        user.waitFor("the second page") { list.adapter!!.itemCount == 16 }
        pull(loadMore = true)
        // A third load finds nothing more and shows this toast instead.
        user.waitForToast(s(R.string.stringId2131952178))
        pull(loadMore = false)
        // Refresh drops the loaded pages and reloads only the first 15.
        user.waitFor("the first page again") { list.adapter!!.itemCount == 15 }
    }

    @Test
    fun theHubOpensEachPointsScreen() {
        val hub = user.hub(compose)
        // mapOf keeps insertion order, so the list of expected class names lines up with the
        // clicks made in key order.
        val cards = mapOf(
            R.id.cv_ai_gift to GiftExchangeActivity::class.java, R.id.cv_ai_integral_detail to IntegralDetailActivity::class.java,
            R.id.cv_ai_integral to IntegralActivity::class.java, R.id.cv_ai_shipping_address to ReceiptListActivity::class.java,
            R.id.cv_ai_order_list to AGOrderListActivity::class.java, R.id.cv_ai_exchange_vip to ExchangeVipActivity::class.java,
        )
        // nextIntent is read right after each click, pairing each recorded start with its card.
        assertEquals(cards.values.map { it.name }, cards.keys.map { hub.click(it); user.nextIntent()!!.component!!.className })
    }

    @Test
    fun aBoundAccountWithdrawsOutOfThePointsAndTheHistoryShowsIt() {
        // Withdrawing 2 takes 2000 of these 17,000 points, so the balance text expects 15,000
        // afterwards.
        earn(17_000)
        user.start()
        user.launch<WithDrawActivity>(Intent(app, WithDrawActivity::class.java)) // no opener: its intent starts it
        compose.waitFor(user, hasText(s(R.string.withdraw_bind)))
        // Before binding, the screen has two text fields: the account first, then the name.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("ann@example.com")
        fields[1].performTextInput("Ann")
        compose.onNodeWithText(s(R.string.withdraw_bind)).performClick()
        compose.waitFor(user, hasText("ann@example.com (Ann)"))
        // Once the account is bound, a single text field is left: the amount.
        compose.onNode(hasSetTextAction()).performTextInput("2")
        compose.onNodeWithText(s(R.string.withdraw_apply)).performClick()
        user.waitForToast(s(R.string.withdraw_done))
        compose.waitFor(user, hasText(s(R.string.withdraw_balance, 15_000L, 1000L, 1.0)))

        compose.onAllNodes(hasClickAction()).onLast().performClick() // the history icon, last in the top bar
        user.next<WithdrawHistoryActivity>()
        compose.waitFor(user, hasText("¥2.00 to ann@example.com", substring = true))
    }

    @Test
    fun theWithdrawalHistoryLoadsPagesUntilItHoldsThemAll() {
        // The screens start first, and the points, the binding and 16 withdrawals of 1.0 are then
        // made directly through the repositories.
        user.start()
        earn(17_000)
        val withdraw = WithdrawRepository(WithdrawApiModule.provide(retrofit()))
        runBlocking {
            withdraw.bind(DEV, "ann@example.com", "Ann")
            repeat(16) { withdraw.withdraw(DEV, PKG, 1.0) }
        }
        // The view model runs without a screen; each loadMore fetches the next page, and loading
        // turns false once it is done.
        val history = AGWithdrawHistoryViewModel(points, withdraw)
        val sizes = (1..3).map {
            history.loadMore(DEV, PKG, APP)
            user.waitFor("a page") { !history.loading.value }
            history.history.size
        }
        // Pages hold 15: the first load gives 15, the second adds the 16th, and a third finds
        // nothing and leaves 16.
        assertEquals(listOf(15, 16, 16), sizes)
    }

    /**
     * Package, app name and device id sent with every points and withdrawal call.
     */
    private companion object {
        const val PKG = "com.norbelia.account"
        const val APP = "Account book"
        const val DEV = "device-1"
    }
}
