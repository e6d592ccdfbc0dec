/*
 * Shows the shipping details and logistics timeline for one order passed in as the serializable
 * extra "data". initViews fills the tracking number, order number and receipt address, and wires
 * the two copy buttons to the clipboard. It then asks AGExpressViewModel.queryLogistics for the
 * timeline behind a progress dialog. The success callback builds the list adapter, and the error
 * callback shows the message as a toast.
 */
package com.norbelia.total.activity.express

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbelia.total.R
import com.norbelia.total.adapter.rv.TimeLineAdapter
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.GoodsOrder
import com.norbelia.total.databinding.ActivityExpressBinding
import com.norbelia.total.utils.ClipboardHelper
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.viewmodel.AGExpressViewModel
import dagger.hilt.android.AndroidEntryPoint
import toast.ToastUtils

/**
 * 查看物流
 */
@AndroidEntryPoint
class ExpressActivity : Hilt_ExpressActivity() {

    private val TAG = "ExpressActivity"

    val viewModel : AGExpressViewModel by viewModels()

    lateinit var binding : ActivityExpressBinding

    /**
     * Assigned only inside the queryLogistics success callback, so reading it before a successful
     * query throws an uninitialized-property error.
     */
    lateinit var adapter: TimeLineAdapter

    private fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        ToolbarUtils.setupToolbar(this, R.string.express_title, binding.tbAID);
        // Without the extra, the method returns after the toolbar setup, so no text is filled, no
        // buttons are wired and no query is made.
        val data = intent.getSerializableExtra("data")
        if (data == null) {
            return
        }
        // The cast throws if the extra holds a Serializable of another type.
        val goodsOrder = data as GoodsOrder
        // A courier_company of "X" with tracking_number "123" displays as "X: 123".
        binding.tvTrackingNumber.text = goodsOrder.courier_company+": "+ goodsOrder.tracking_number
        binding. btnCopyTrackingNumber.setOnClickListener(View.OnClickListener { v: View ->
            copyTrackingNumber(
                this,
                goodsOrder,
                v
            )
        })
        binding. tvOrderNumber.text = String.format(resources.getString(R.string.order_number_format), goodsOrder.out_trade_no)
        binding. btnCopyOrderNumber.setOnClickListener(View.OnClickListener { v: View ->
            copyOrderNumber(
                this,
                goodsOrder,
                v
            )
        })
        binding. tvReceiptAddress.text = String.format(resources.getString(R.string.receipt_address_format),
            goodsOrder.receipt_address)
        // Both the success and the error callback dismiss this dialog, so it closes whichever way
        // the query ends.
        showProgressDialog()
        // The query takes courier_company_code, not the courier_company display name shown above.
        viewModel.queryLogistics(
            goodsOrder.courier_company_code, goodsOrder.tracking_number,
            success = { data ->
                dismissProgressDialog()
                adapter = TimeLineAdapter(this@ExpressActivity, data.data)
                binding. recyclerView.adapter = adapter
            },
            error = {
                dismissProgressDialog()
                ToastUtils.show(it)
            }
        )
    }

    private fun copyTrackingNumber(context: Activity, data: GoodsOrder, v: View) {
        // Copies only the bare tracking number, without the company prefix shown in
        // tvTrackingNumber.
        ClipboardHelper.copyToClipboard(context, data.tracking_number)
        ToastUtils.show(R.string.copy_success)
    }

    private fun copyOrderNumber(context: Activity, data: GoodsOrder, v: View) {
        ClipboardHelper.copyToClipboard(context, data.out_trade_no)
        ToastUtils.show(R.string.copy_success)
    }

    override fun getStatusBarMode(): ActionBarAndStatusBar
        = ActionBarAndStatusBar.JustStatusBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before initViews, which reads it on its first line.
        binding = ActivityExpressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
