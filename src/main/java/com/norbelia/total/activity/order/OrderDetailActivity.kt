/*
 * Shows one GoodsOrder, passed in as the serializable "data" intent extra, and lets the user act
 * on it. populateViews reads the order, picks the toolbar title and which views are shown from its
 * status (1, 2 or 3), fills the text and attaches the click handlers. From there the user can
 * choose a new receipt address, which returns through onActivityResult and is saved by
 * receiptViewModel. The user can also confirm delivery through goodsViewModel, open the goods
 * detail page, open the express page, or copy order and tracking numbers. Each network call shows
 * a progress dialog and closes it in both its success and failure callbacks.
 */
package com.norbelia.total.activity.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.norbelia.total.R
import com.norbelia.total.activity.express.ExpressActivity
import com.norbelia.total.activity.goods.GoodsDetailActivity
import com.norbelia.total.activity.receipt.ReceiptListActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.GoodsOrder
import com.norbelia.total.bean.Receipt
import com.norbelia.total.databinding.ActivityOrderDetailBinding
import com.norbelia.total.utils.ClipboardHelper
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.viewmodel.AGGoodsViewModel
import com.norbelia.total.viewmodel.AGReceiptViewModel
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import toast.ToastUtils

@AndroidEntryPoint
class OrderDetailActivity : Hilt_OrderDetailActivity() {
    lateinit var binding: ActivityOrderDetailBinding

    val goodsViewModel: AGGoodsViewModel by viewModels()
    val receiptViewModel: AGReceiptViewModel by viewModels()

    override fun getStatusBarMode(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.JustStatusBar
    }

    /**
     * Set from the intent in populateViews, and every handler that reads it is attached only after
     * populateViews has checked that it is initialized.
     */
    lateinit var goodsOrder: GoodsOrder

    /**
     * Sent with the receipt-list launch and matched again in onActivityResult to pick out that
     * result.
     */
    private val requestCode: Int = 1001
    private fun openReceiptList(view: View) {
        val intent = Intent(this, ReceiptListActivity::class.java)
        intent.putExtra("showUse", true)
        startActivityForResult(intent, requestCode)
    }

    private fun onGoodsClick(view: View) {
        loadGoodsDetail()
    }

    private fun onGoodsIconClick(view: View) {
        loadGoodsDetail()
    }

    private fun openExpress(view: View) {
        val intent = Intent(this, ExpressActivity::class.java)
        intent.putExtra("data", goodsOrder)
        startActivity(intent)
    }

    private fun confirmReceive(view: View) {
        confirmReceiveOrder()
    }

    private fun copyOrderNumber(view: View) {
        ClipboardHelper.copyToClipboard(this, goodsOrder.out_trade_no)
        ToastUtils.show(R.string.stringId2131951864)
    }

    private fun copyTrackingNumber(view: View) {
        ClipboardHelper.copyToClipboard(this, goodsOrder.tracking_number)
        ToastUtils.show(R.string.stringId2131951864)
    }

    /**
     * Does nothing unless the result is RESULT_OK, the request code is 1001 and the returned
     * "data" extra holds a Receipt; if the extra is missing, the cast gives null and nothing
     * happens.
     */
    override fun onActivityResult(reqCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(reqCode, resultCode, intent)

        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (reqCode == requestCode) {
            val receipt = intent?.getSerializableExtra("data") as Receipt?
            if (receipt != null) {

                // Combines this order's id with the chosen receipt's contact and address fields
                // and the device id, and sends them as one update.
                val id = goodsOrder.id
                val detailAddress = receipt.address
                val name = receipt.name
                val phone = receipt.phone
                val provinceCityDistrict = receipt.province_city_district
                val uuid = DeviceUtils.getDeviceId(this)

                showProgressDialog()
                receiptViewModel.updateOrderReceipt(
                    id,
                    name,
                    phone,
                    provinceCityDistrict,
                    detailAddress,
                    uuid,
                    {
                        // Only the two receipt text views are changed on success; goodsOrder keeps
                        // its old receipt fields.
                        dismissProgressDialog()
                        // For example, name "A", phone "123" and area "X" give "A,123,X", the same
                        // layout populateViews uses.
                        binding.receiptInfo.text = "$name,$phone,$provinceCityDistrict"
                        binding.receiptAddress.text = detailAddress
                    },
                    {
                        dismissProgressDialog()
                        ToastUtils.show(it)
                    },
                )
            }
        }
    }

    /**
     * Used by both the goods row and the goods icon, so the two open the same detail page.
     */
    private fun loadGoodsDetail() {
        showProgressDialog()
        goodsViewModel.fetchGoodsDetail(
            goodsOrder.goods_id,
            {
                dismissProgressDialog()
                // A main id of 0 counts as "no such goods": a toast is shown and the detail page
                // is not opened.
                if (it.main.id == 0L) {
                    ToastUtils.show(getString(R.string.stringId2131952059))
                } else {
                    val intent = Intent(this, GoodsDetailActivity::class.java)
                    intent.putExtra("data", it.main)
                    startActivity(intent)
                }
            },
            {
                dismissProgressDialog()
                ToastUtils.show(it)
            },
        )
    }

    /**
     * On success the order is marked as received (status 3) and the screen is redrawn through
     * populateViews, which changes the toolbar title and the visible views.
     */
    private fun confirmReceiveOrder() {
        showProgressDialog()
        val uuid = DeviceUtils.getDeviceId(this)
        goodsViewModel.confirmReceiveGoods(
            goodsOrder.id,
            uuid,
            {
                dismissProgressDialog()
                goodsOrder.status = 3
                populateViews()
            },
            {
                dismissProgressDialog()
                ToastUtils.show(it)
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOrderDetailBinding.inflate(layoutInflater)
        this.setContentView(binding.root)

        populateViews()
    }

    /**
     * Can run more than once (from onCreate and after confirming receipt); each run reads the
     * intent extra again and attaches the click listeners again, replacing the earlier ones.
     */
    private fun populateViews() {
        intent.getSerializableExtra("data")?.also {
            goodsOrder = it as GoodsOrder
        }

        // Covers a missing extra: with no order to show, the activity shows a toast and closes
        // before touching any order field.
        if (!this::goodsOrder.isInitialized) {
            ToastUtils.show(getString(R.string.stringId2131952029))
            finish()
            return
        }

        // Any status other than 1 or 2 gets the same title as status 3.
        val toolbarText = when (goodsOrder.status) {
            1 -> R.string.stringId2131952771
            2 -> R.string.stringId2131952553
            3 -> R.string.stringId2131951845
            else -> R.string.stringId2131951845
        }
        ToolbarUtils.setupToolbar(this, toolbarText, binding.agToolbar)

        binding.receiptInfo.text =
            "${goodsOrder.receipt_name},${goodsOrder.receipt_phone},${goodsOrder.receipt_area}"
        binding.receiptAddress.text = goodsOrder.receipt_address
        // Statuses other than 1, 2 or 3 match no branch, so those views keep the visibility set in
        // the layout.
        when (goodsOrder.status) {
            // Status 1 is the only state where the receipt address can be changed, and its click
            // listener is attached only here.
            1 -> {
                binding.changeReceipt.visibility = View.VISIBLE
                binding.changeReceipt.setOnClickListener(this::openReceiptList)
                binding.checkExpress.visibility = View.GONE
                binding.confirmReceipt.visibility = View.GONE
                binding.copyTracking.visibility = View.GONE
                binding.trackingNumber.visibility = View.GONE
                binding.courierCompany.visibility = View.GONE
                binding.deliveryTime.visibility = View.GONE
                binding.transactionTime.visibility = View.GONE
            }

            // 待收货
            2 -> {
                binding.changeReceipt.visibility = View.GONE
                binding.checkExpress.visibility = View.VISIBLE
                binding.confirmReceipt.visibility = View.VISIBLE
                binding.copyTracking.visibility = View.VISIBLE
                binding.trackingNumber.visibility = View.VISIBLE
                binding.courierCompany.visibility = View.VISIBLE
                binding.deliveryTime.visibility = View.VISIBLE
                binding.transactionTime.visibility = View.GONE
            }

            // 已收货
            3 -> {
                // Same as status 2, except that the confirm button is hidden and the transaction
                // time is shown.
                binding.changeReceipt.visibility = View.GONE
                binding.checkExpress.visibility = View.VISIBLE
                binding.confirmReceipt.visibility = View.GONE
                binding.copyTracking.visibility = View.VISIBLE
                binding.trackingNumber.visibility = View.VISIBLE
                binding.courierCompany.visibility = View.VISIBLE
                binding.deliveryTime.visibility = View.VISIBLE
                binding.transactionTime.visibility = View.VISIBLE
            }
        }

        // These listeners are attached whatever the status, even on views that may be hidden.
        binding.goodsInfo.setOnClickListener(this::onGoodsClick)
        binding.goodsEntry.setOnClickListener(this::onGoodsIconClick)
        binding.checkExpress.setOnClickListener(this::openExpress)
        binding.confirmReceipt.setOnClickListener(this::confirmReceive)

        // The image URL is the fixed base address with goods_icon_key appended to it.
        Glide.with(this)
            .load("https://files.example/" + goodsOrder.goods_icon_key)
            .into(binding.goodsIcon)
        binding.goodsName.text = goodsOrder.name
        binding.goodsSubName.text = goodsOrder.sub_name
        // The label and the value are joined by one space, for example label "L" and 50 give "L
        // 50".
        binding.dealIntegral.text = resources.getString(R.string.stringId2131952079) +
            " " +
            goodsOrder.deal_integral
        // A count of 2 is shown as "x 2".
        binding.goodsCount.text = "x ${goodsOrder.count}"

        // Each String.format call fills the %-placeholders of a resource pattern with one order
        // field.
        binding.outTradeNo.text =
            String.format(resources.getString(R.string.stringId2131952538), goodsOrder.out_trade_no)
        binding.copyOutTradeNo.setOnClickListener(this::copyOrderNumber)

        // Unlike the other fields, this one fills its pattern with another fixed string rather
        // than an order field.
        binding.extraInfo.text = String.format(
            resources.getString(R.string.stringId2131952552),
            resources.getString(R.string.stringId2131952078)
        )

        binding.courierCompany.text = String.format(
            resources.getString(R.string.stringId2131952026),
            goodsOrder.courier_company
        )
        binding.trackingNumber.text = String.format(
            resources.getString(R.string.stringId2131952025),
            goodsOrder.tracking_number
        )
        // Copies the same tracking_number value that is shown in the tracking-number view.
        binding.copyTracking.setOnClickListener(this::copyTrackingNumber)

        binding.createdTime.text =
            String.format(resources.getString(R.string.stringId2131951868), goodsOrder.created_time)

        binding.transactionTime.text =
            String.format(
                resources.getString(R.string.stringId2131952775),
                goodsOrder.transaction_time
            )

        // Reads the order's develivery_time field as it is named.
        binding.deliveryTime.text =
            String.format(
                resources.getString(R.string.stringId2131951932),
                goodsOrder.develivery_time
            )
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
