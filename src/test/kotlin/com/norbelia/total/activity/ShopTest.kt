/*
 * Drives the shop screens end to end under Robolectric: each test seeds the test server through
 * the same repositories the app uses, opens a screen from the hub, and checks both what the views
 * show and what the server then holds. The helpers earn, order and address call those repositories
 * inside runBlocking, so the server state is complete before any screen reads it. Navigation
 * follows each click with user.next<T>(), whose ActivityScenario the test then drives. forResult
 * carries a screen started for a result through by hand and returns its answer to the caller.
 */
package com.norbelia.total.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.viewpager.widget.ViewPager
import apimodule.GoodsApiModule
import apimodule.IntegralApiModule
import apimodule.ReceiptApiModule
import com.norbelia.total.R
import com.norbelia.total.activity.express.ExpressActivity
import com.norbelia.total.activity.goods.GiftExchangeActivity
import com.norbelia.total.activity.goods.GoodsDetailActivity
import com.norbelia.total.activity.goods.NewGiftSuggestActivity
import com.norbelia.total.activity.integral.IntegralActivity
import com.norbelia.total.activity.order.AGOrderListActivity
import com.norbelia.total.activity.order.OrderDetailActivity
import com.norbelia.total.activity.receipt.AddConsigneeActivity
import com.norbelia.total.activity.receipt.ReceiptListActivity
import com.norbelia.total.bean.GoodsOrder
import com.norbelia.total.bean.Receipt
import com.norbelia.total.utils.DeviceUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.GoodsRepository
import repository.IntegralRepository
import repository.ReceiptRepository
import testing.AppRule
import testing.ServerRule
import testing.click
import testing.confirmDialog
import testing.get
import testing.retrofit
import testing.text
import testing.waitFor
import testing.waitForToast

/** The gift shop from the points hub against the replacement server: gifts, an order in points, orders, addresses, tracking. */
@RunWith(RobolectricTestRunner::class)
class ShopTest {
    /**
     * Empty rule: it launches no activity of its own and serves the Compose screens the tests
     * start, through user.hub and compose.waitFor.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Gives the server that the tests seed and then inspect with ship and orderStatus.
     */
    @get:Rule
    val serverRule = ServerRule()

    @get:Rule
    val user = AppRule()
    /**
     * These are getters, so they read the rules' state only while a test runs, after JUnit has
     * applied the rules, and not when the test instance is built.
     */
    private val app get() = user.app
    private val server get() = serverRule.server
    /**
     * Lazy, so retrofit() is first called inside a test once the rules are running; JUnit builds a
     * new instance per test, so each test gets fresh repositories.
     */
    private val points by lazy { IntegralRepository(IntegralApiModule.provide(retrofit())) }
    private val goods by lazy { GoodsRepository(GoodsApiModule.provide(retrofit())) }
    private val receipts by lazy { ReceiptRepository(ReceiptApiModule.provide(retrofit())) }

    /**
     * Saves the same device id that the helpers pass as DEV, so the screens and the direct
     * repository calls read and write one device's data.
     */
    @Before
    fun setUp() = DeviceUtils.saveDeviceId(DEV)

    private fun s(id: Int, vararg args: Any) = app.getString(id, *args)
    private fun earn(n: Long) = runBlocking { points.submitIntegralTask(n, DEV, "Ad reward", PKG, APP) }
    /**
     * Reads the balance as the server holds it now, not as any screen last showed it; for example,
     * 1200 earned minus a 1000-point order gives 200.
     */
    private fun balance() = runBlocking { points.queryIntegral(DEV, PKG, APP) }.data.total_fraction
    /**
     * Returns page 1 with up to 10 orders. The default status 0 lists every order, the same set
     * the hub's first tab shows.
     */
    private fun orders(status: Int = 0) = runBlocking { goods.getGoodsOrders(DEV, status, 1, 10) }.data
    /**
     * The check value decides the default address: in addressesAreAddedEditedAndDeleted an address
     * made the default reads back with check 1, so address(HOME, 1) saves HOME as the default and
     * 2 saves it as an ordinary address.
     */
    private fun address(r: Receipt, check: Int) = runBlocking { receipts.saveAddress(r.name, DEV, r.phone, r.address, check, r.province_city_district, -1) }.data

    // an order as GoodsDetailActivity places it: the points first, then the order
    private fun order(no: String, r: Receipt = HOME): GoodsOrder = runBlocking {
        // Earning 500 and then spending 500 leaves the balance where it was before, so order()
        // adds an order without changing the points a test may check.
        points.submitIntegralTask(500, DEV, "Ad reward", PKG, APP)
        points.exchangeIntegral(500, DEV, "Gift exchange", PKG, APP)
        goods.commitOrder("Notebook", "Blue", 1, 500, 500, 1, no, "2024-01-01 10:00:00", "goods/notebook_blue.png", 1,
            r.name, r.phone, r.province_city_district, r.address, DEV, 11)
        // Finds the order by its out_trade_no among the first 10; first throws if the server did
        // not store it.
        orders().first { it.out_trade_no == no }
    }

    /**
     * findViewHolderForAdapterPosition gives null until the row has been laid out, so this waits
     * for it first; the second call then returns the bound holder.
     */
    private fun RecyclerView.row(i: Int): View {
        user.waitFor("row $i") { findViewHolderForAdapterPosition(i) != null }
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Throws if the view has no TextView with this id, so a wrong id fails the test at once and no
     * empty text is compared.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun ActivityScenario<*>.list() = get().findViewById<RecyclerView>(R.id.recyclerView)!!

    /** The hub's order list on the tab of the given status. */
    private fun ActivityScenario<AGOrderListActivity>.tab(i: Int): RecyclerView {
        // Selecting a page only asks the pager to switch; its fragment is created and resumed
        // later, so the wait looks for a resumed fragment whose "index" argument is i, then takes
        // that fragment's list.
        val list = get()
        list.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = i
        user.waitFor("tab $i") { list.supportFragmentManager.fragments.any { it.isResumed && it.requireArguments().getInt("index") == i } }
        return list.supportFragmentManager.fragments.first { it.requireArguments().getInt("index") == i }.requireView()
            .findViewById(R.id.recyclerView)!!
    }

    /** The order's detail, from the hub's order list. */
    private fun detail(): ActivityScenario<OrderDetailActivity> {
        // Opens the first order on the all-orders tab, so the test must have created at least one
        // order before calling this.
        user.hub(compose).click(R.id.cv_ai_order_list)
        user.next<AGOrderListActivity>().tab(0).row(0).performClick()
        return user.next()
    }

    /** Opens what the activity started for a result, lets [use] work it, and hands its result back. */
    private fun forResult(from: ActivityScenario<*>, screen: Class<out Activity>, use: (ActivityScenario<Activity>) -> Unit) {
        // Robolectric only records startActivityForResult, so the target is launched here with the
        // recorded intent, and the intent's class is checked against the expected screen first.
        val request = shadowOf(from.get()).nextStartedActivityForResult
        assertEquals(screen.name, request.intent.component!!.className)
        val scenario = ActivityScenario.launchActivityForResult<Activity>(request.intent)
        val activity = scenario.get()
        use(scenario)
        // The result exists only once the screen finishes, so this waits for isFinishing before
        // the result is read from the scenario.
        user.waitFor("the result") { activity.isFinishing }
        // Hands the code and data back to the calling activity as if the system had delivered
        // them, which triggers its onActivityResult handling.
        shadowOf(from.get()).receiveResult(request.intent, scenario.result.resultCode, scenario.result.resultData)
    }

    private fun fillAddress(form: ActivityScenario<Activity>, name: String, address: String) {
        form.get().findViewById<EditText>(R.id.etName)!!.setText(name)
        form.get().findViewById<EditText>(R.id.etPhone)!!.setText("123")
        // Opens the area picker and accepts the choice it offers, because the form needs an area
        // before it can save.
        form.click(R.id.tvArea)
        confirmDialog()
        form.get().findViewById<EditText>(R.id.etAddress)!!.setText(address)
        form.click(R.id.btnSave)
    }

    @Test
    fun theGiftListShowsTheGoodsAndASuggestionGoesToTheFeedbackForm() {
        // 1000 points is what a gift suggestion costs, so the suggestion screen lets the user go
        // on.
        earn(1000) // a suggestion takes this many points
        user.hub(compose).click(R.id.cv_ai_gift)
        val gifts = user.next<GiftExchangeActivity>()
        // The server's catalogue holds two goods; the test reads rows only after both are listed.
        user.waitFor("the gifts") { gifts.list().adapter!!.itemCount == 2 }
        assertEquals("Notebook", gifts.list().row(0).text(R.id.tv_goods_name))
        gifts.list().row(1).performClick() // the mug: its plain kind has no picture of its own, the white one the second
        val pictures = user.next<GoodsDetailActivity>().get().findViewById<ViewPager>(R.id.viewPager)!!
        user.waitFor("the pictures") { pictures.childCount == 2 }
        assertEquals(mapOf("1/2" to "", "2/2" to "White"), pictures.children.associate { it.text(R.id.tvIndex) to it.text(R.id.tvName) })
        gifts.click(R.id.btnNewGiftSuggest)
        user.next<NewGiftSuggestActivity>()
        // Text alone can also match a plain label, so requiring a click action makes the matcher
        // pick the node that reacts to the click.
        val suggest = hasText(s(R.string.stringId2131951774)) and hasClickAction()
        compose.waitFor(user, suggest)
        compose.onNode(suggest).performClick()
        // The suggestion opens the feedback form, and the form's category extra identifies the
        // source of the request.
        assertEquals("新增礼品建议", user.nextIntent()!!.getStringExtra("category"))
    }

    @Test
    fun aGiftIsOrderedInPointsOnceThePointsAndAnAddressAreThere() {
        val hub = user.hub(compose)
        hub.click(R.id.cv_ai_gift)
        user.next<GiftExchangeActivity>().list().row(0).performClick()
        val detail = user.next<GoodsDetailActivity>()
        detail.click(R.id.btnSubmit) // the points last read (none) do not cover the price
        confirmDialog()
        // Declining with too few points leads to the points page.
        assertEquals(IntegralActivity::class.java.name, user.nextIntent()!!.component!!.className)

        // The detail screen only knows the points last read, so the points page is opened after
        // earning to refresh that value before ordering again.
        earn(1200)
        hub.click(R.id.cv_ai_integral)
        val page = user.next<IntegralActivity>() // reads the points
        user.waitFor("the points") { page.text(R.id.total_points_text) == "1200" }
        // Picking Blue and pressing + once makes the quantity 2; at 500 points each the shown
        // price is 2 × 500 = 1000.
        detail.get().findViewById<RecyclerView>(R.id.rvTags)!!.row(0).performClick() // Blue
        detail.get().findViewById<ViewGroup>(R.id.picker)!!.getChildAt(2).performClick() // +
        assertEquals("1000", detail.text(R.id.tvPrice))
        detail.click(R.id.btnSubmit)
        user.waitForToast(s(R.string.stringId2131952616)) // no address

        detail.click(R.id.tvChangeConsignee)
        // Adding a consignee through the form fills the detail's address, which the next submit
        // needs.
        forResult(detail, AddConsigneeActivity::class.java) { fillAddress(it, "Ann", "Street 1") }
        assertEquals("Street 1", detail.text(R.id.tvConsigneeAddress))
        detail.click(R.id.btnSubmit)
        user.waitFor("the order") { user.nextIntent()?.component?.className == AGOrderListActivity::class.java.name }
        // 1200 earned minus the 1000-point order leaves 200.
        assertEquals(200L, balance())
        assertEquals(listOf(2 to "Street 1"), orders().map { it.count to it.receipt_address })
    }

    @Test
    fun ordersAreListedByStatusAndTheirReceiptIsConfirmedInTheDetail() {
        val no = order("order-1").out_trade_no
        // Shipping moves the order out of the to-ship tab and into the shipped tab.
        server.ship(no, "Courier", "CR", "T-1")
        user.hub(compose).click(R.id.cv_ai_order_list)
        val list = user.next<AGOrderListActivity>()
        // Tab 0 lists every order, tab 1 those still to ship, and tab 2 those shipped, so the one
        // shipped order appears on tabs 0 and 2 only.
        user.waitFor("all orders") { list.tab(0).adapter!!.itemCount == 1 }
        user.waitFor("none to ship") { list.tab(1).adapter!!.itemCount == 0 }
        val shipped = list.tab(2)
        user.waitFor("one shipped") { shipped.adapter!!.itemCount == 1 }
        assertEquals(s(R.string.stringId2131952553), shipped.row(0).text(R.id.tv_order_status))
        shipped.row(0).performClick()
        val detail = user.next<OrderDetailActivity>()
        detail.click(R.id.confirmReceipt)
        // The transaction time is shown only after the receipt is confirmed, so its visibility
        // marks the end of the request.
        user.waitFor("the receipt") { detail.get().findViewById<View>(R.id.transactionTime)!!.isShown }
        // After the user confirms receipt, the server holds status 3 for the order.
        assertEquals(3, server.orderStatus(no))
    }

    @Test
    fun anAddressPickedForAnOrderBecomesItsAddressOnlyBeforeShipping() {
        // HOME is saved as the default and OFFICE as an ordinary address, so in the picker HOME is
        // row 0 and OFFICE row 1.
        address(HOME, 1)
        address(OFFICE, 2)
        val no = order("order-1").out_trade_no
        val detail = detail()
        detail.click(R.id.changeReceipt)
        forResult(detail, ReceiptListActivity::class.java) { it.list().row(1).performClick() } // the office
        user.waitFor("the new address") { detail.text(R.id.receiptAddress) == OFFICE.address }
        // The change reaches the server's order, not just the screen.
        assertEquals(OFFICE.address, orders().single().receipt_address)

        // Once the order is shipped, picking another address is refused with a toast, and the
        // server keeps the office address.
        server.ship(no, "Courier", "CR", "T-1")
        detail.click(R.id.changeReceipt)
        forResult(detail, ReceiptListActivity::class.java) { it.list().row(0).performClick() } // home
        user.waitForToast("the order has been shipped")
        assertEquals(OFFICE.address, orders().single().receipt_address)
    }

    @Test
    fun addressesAreAddedEditedAndDeleted() {
        // Saved as an ordinary address, so the new one added next can become the default.
        address(HOME, 2)
        user.hub(compose).click(R.id.cv_ai_shipping_address)
        val list = user.next<ReceiptListActivity>()
        user.waitFor("the address") { list.list().adapter!!.itemCount == 1 }
        list.onActivity { shadowOf(it).clickMenuItem(R.id.receipt_add) }
        forResult(list, AddConsigneeActivity::class.java) { fillAddress(it, "Bob", "Road 3") }
        // A consignee added from the form becomes the default, and the default is listed first, so
        // Bob's is row 0 and Ann's row 1.
        user.waitFor("Bob's, the new default, first") { list.list().adapter!!.itemCount == 2 && list.list().row(0).text(R.id.tv_receipt_address) == "Road 3" }
        list.list().row(1).findViewById<View>(R.id.tv_receipt_edit)!!.performClick() // Ann's, made the default
        // Toggling cbDefault on Ann's edit form makes hers the default again, so she moves back to
        // row 0.
        forResult(list, AddConsigneeActivity::class.java) { form ->
            form.click(R.id.cbDefault)
            form.click(R.id.btnSave)
        }
        user.waitFor("Ann's first") { list.list().row(0).text(R.id.tv_receipt_address) == "Street 1" }
        // Deletes row 1, which is Bob's by now.
        list.list().row(1).findViewById<View>(R.id.tv_receipt_delete)!!.performClick()
        confirmDialog()
        user.waitFor("one address") { list.list().adapter!!.itemCount == 1 }
        // Only Ann's address is left, and it keeps check 1 as the default.
        assertEquals(listOf("Street 1" to 1), runBlocking { receipts.getAddressList(DEV, 10, 1) }.data.map { it.address to it.check })
    }

    @Test
    fun anAddressWithoutANameIsNotSaved() {
        user.hub(compose).click(R.id.cv_ai_shipping_address)
        user.next<ReceiptListActivity>().onActivity { shadowOf(it).clickMenuItem(R.id.receipt_add) }
        // The form is saved untouched, so the name is empty and the form refuses to save.
        user.next<AddConsigneeActivity>().click(R.id.btnSave)
        user.waitForToast(s(R.string.consignee_null))
        assertEquals(0, runBlocking { receipts.getAddressList(DEV, 10, 1) }.data.size)
    }

    @Test
    fun aShippedOrderIsTrackedLatestStepFirst() {
        val o = order("order-1")
        server.ship(o.out_trade_no, "Courier", "CR", "T-1")
        // Receipt is confirmed through the repository, so the tracking screen shows the finished
        // run of steps.
        runBlocking { goods.confirmOrder(o.id, DEV) }
        detail().click(R.id.checkExpress)
        val express = user.next<ExpressActivity>()
        user.waitFor("the steps") { express.list().adapter?.itemCount == 2 }
        // The newest step is listed first: delivery, then pickup.
        assertEquals(listOf("Delivered to Ann", "Picked up by Courier"), (0..1).map { express.list().row(it).text(R.id.I5) })
        assertEquals("Courier: T-1", express.text(R.id.tvTrackingNumber))
    }

    /**
     * HOME and OFFICE share a name and phone and differ in address and region, so an assertion can
     * tell them apart by address alone.
     */
    private companion object {
        const val PKG = "com.norbelia.account"
        const val APP = "Account book"
        const val DEV = "device-1"
        val HOME = Receipt(name = "Ann", phone = "123", address = "Street 1", province_city_district = "北京市东城区")
        val OFFICE = Receipt(name = "Ann", phone = "123", address = "Office 2", province_city_district = "上海市黄浦区")
    }
}
