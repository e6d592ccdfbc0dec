/*
 * A paged, pull-to-refresh list of the device's shipping addresses in a RecyclerView. load fetches
 * one page at a time into the receipts list that the adapter reads; a refresh resets to page 1 and
 * clears the list, while a load-more appends. Adding, editing and deleting all end with a refresh:
 * an add or edit returns through onActivityResult with RESULT_OK, and a delete refreshes after a
 * successful call.
 */
package com.norbelia.total.activity.receipt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.total.R
import com.norbelia.total.bean.Receipt
import com.norbelia.total.databinding.ActivityToolbarRefreshRecyclerviewBinding
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.viewmodel.AGReceiptViewModel
import dagger.hilt.android.AndroidEntryPoint
import dialog.DialogUtils
import toast.ToastUtils

/**
 * The device's shipping addresses: add and edit through AddConsigneeActivity, delete. Started with
 * "showUse", a tap on an address returns it under "data".
 */
@AndroidEntryPoint
class ReceiptListActivity : Hilt_ReceiptListActivity() {
    private lateinit var binding: ActivityToolbarRefreshRecyclerviewBinding
    private val viewModel: AGReceiptViewModel by viewModels()
    private val receipts = ArrayList<Receipt>()
    /**
     * The next page to request; it starts at 1 and advances only when a page comes back non-empty.
     */
    private var page = 1
    /**
     * The request code for the add/edit screen, matched again in onActivityResult.
     */
    private val requestCode = 1001

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToolbarRefreshRecyclerviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ToolbarUtils.setupToolbar(this, R.string.shop_receipt_list, binding.toolbar)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = Adapter()
        binding.refreshLayout.setOnRefreshListener { load(true) }
        binding.refreshLayout.setOnLoadMoreListener { load(false) }
        load(true)
    }

    private fun load(refresh: Boolean) {
        // Example: a refresh sets page to 1; the callback gets 10 rows, so page becomes 2 and the
        // next load-more asks for page 2. An empty page leaves page unchanged.
        if (refresh) page = 1
        viewModel.getAddressList(DeviceUtils.getDeviceId(this), page, { data ->
            if (refresh) receipts.clear()
            receipts.addAll(data)
            if (data.isNotEmpty()) page++
            binding.recyclerView.adapter?.notifyDataSetChanged()
            // The empty view depends on the whole list, so an empty load-more after earlier pages
            // keeps the rows visible.
            if (receipts.isEmpty()) binding.emptyView.show(android.R.anim.slide_in_left, OvershootInterpolator())
            else binding.emptyView.visibility = View.GONE
            // A refresh always finishes as a plain refresh, even when it returns no rows; only a
            // load-more can end with no more data.
            if (refresh) binding.refreshLayout.finishRefresh()
            else if (data.isEmpty()) binding.refreshLayout.finishLoadMoreWithNoMoreData()
            else binding.refreshLayout.finishLoadMore()
        }, {
            // Passing false marks the refresh or load-more as failed, and the error is then shown
            // as a toast.
            if (refresh) binding.refreshLayout.finishRefresh(false) else binding.refreshLayout.finishLoadMore(false)
            ToastUtils.show(it)
        })
    }

    private fun edit(receipt: Receipt?) {
        // edit(null) is the add path from the menu; otherwise the tapped address is passed along
        // under "data".
        startActivityForResult(Intent(this, AddConsigneeActivity::class.java).putExtra("data", receipt), requestCode)
    }

    private fun delete(receipt: Receipt) {
        DialogUtils.showDialog(this, getString(R.string.delete), getString(R.string.confirm_delete)) {
            // A successful delete reloads the list from page 1, and a failure is shown as a toast.
            viewModel.deleteAddress(receipt.id, { load(true) }, { ToastUtils.show(it) })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.receipt_list, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.receipt_add) return super.onOptionsItemSelected(item)
        edit(null)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the add/edit screen reloads the list; a cancelled edit leaves it
        // as it is.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) load(true)
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_receipt, parent, false)) {}

        override fun getItemCount() = receipts.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val receipt = receipts[position]
            val view = holder.itemView
            // A check value of 1 marks the default address, which is shown as a suffix after the
            // region.
            val default = if (receipt.check == 1) " (" + getString(R.string.shop_receipt_default) + ")" else ""
            view.findViewById<TextView>(R.id.tv_receipt_info)!!.text =
                receipt.name + "," + receipt.phone + "," + receipt.province_city_district + default
            view.findViewById<TextView>(R.id.tv_receipt_address)!!.text = receipt.address
            view.findViewById<View>(R.id.tv_receipt_edit)!!.setOnClickListener { edit(receipt) }
            view.findViewById<View>(R.id.tv_receipt_delete)!!.setOnClickListener { delete(receipt) }
            view.setOnClickListener {
                // Without "showUse", tapping a row does nothing; with it, the address is returned
                // under "data" and the list closes.
                if (intent.getBooleanExtra("showUse", false)) {
                    setResult(Activity.RESULT_OK, Intent().putExtra("data", receipt))
                    finish()
                }
            }
        }
    }
}
