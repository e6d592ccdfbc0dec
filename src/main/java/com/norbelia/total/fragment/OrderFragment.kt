/*
 * Shows one tab of the user's orders as a paged list. The index given to newInstance is passed as
 * the status to the activity's view model. Its callbacks fill the fragment's own orders list,
 * which the adapter reads, and they end the refresh layout's state. Resuming the tab and
 * pull-to-refresh load page 1 again, and load-more asks for the next page. The fragment must come
 * from newInstance, since load reads the index through requireArguments.
 */
package com.norbelia.total.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.total.R
import com.norbelia.total.activity.order.OrderDetailActivity
import com.norbelia.total.bean.GoodsOrder
import com.norbelia.total.databinding.FragmentOrderBinding
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.viewmodel.AGGoodsViewModel
import toast.ToastUtils

/**
 * The orders of one tab: index 0 all, 1 to ship, 2 shipped, 3 received (the order status). Reloaded
 * each time the tab shows; a tap opens the order.
 */
class OrderFragment : Fragment() {
    private lateinit var binding: FragmentOrderBinding
    // the activity's, as the DI graph gives fragments no view models of their own
    private val viewModel by lazy { ViewModelProvider(requireActivity())[AGGoodsViewModel::class.java] }
    private val orders = ArrayList<GoodsOrder>()
    /**
     * The next page to ask for. It is reset to 1 on refresh and advanced only when a page brings
     * items, so an empty page is asked for again on the next load-more.
     */
    private var page = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOrderBinding.inflate(inflater)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = Adapter()
        binding.refreshLayout.setOnRefreshListener { load(true) }
        binding.refreshLayout.setOnLoadMoreListener { load(false) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        load(true)
    }

    private fun load(refresh: Boolean) {
        if (refresh) page = 1
        val status = requireArguments().getInt(INDEX)
        // The callbacks clear the list only once a refreshed page arrives, so the old rows stay on
        // screen while it loads and also if it fails.
        viewModel.getGoodsOrders(DeviceUtils.getDeviceId(requireContext()), status, page, { data ->
            if (refresh) orders.clear()
            orders.addAll(data)
            if (data.isNotEmpty()) page++
            binding.recyclerView.adapter?.notifyDataSetChanged()
            if (orders.isEmpty()) binding.emptyView.show(android.R.anim.slide_in_left, OvershootInterpolator())
            else binding.emptyView.visibility = View.GONE
            // A refresh always just ends the refresh. Only a load-more that brings an empty page
            // marks the end; for example, page 3 returning no orders stops further load-more.
            if (refresh) binding.refreshLayout.finishRefresh()
            else if (data.isEmpty()) binding.refreshLayout.finishLoadMoreWithNoMoreData()
            else binding.refreshLayout.finishLoadMore()
        }, {
            // On failure page keeps its value, so the same page is requested next time, and false
            // marks the refresh or load-more as failed.
            if (refresh) binding.refreshLayout.finishRefresh(false) else binding.refreshLayout.finishLoadMore(false)
            ToastUtils.show(it)
        })
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false)) {}

        override fun getItemCount() = orders.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val order = orders[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.tv_order_name)!!.text = order.name
            // the titles of OrderDetailActivity: any other status shows as received
            view.findViewById<TextView>(R.id.tv_order_status)!!.setText(
                when (order.status) {
                    1 -> R.string.stringId2131952771
                    2 -> R.string.stringId2131952553
                    else -> R.string.stringId2131951845
                }
            )
            // Joins the sub name, the count and the points paid, followed by a unit string, with
            // two spaces before the points.
            view.findViewById<TextView>(R.id.tv_order_info)!!.text =
                "${order.sub_name} x ${order.count}  ${order.deal_integral} ${getString(R.string.stringId2131952078)}"
            view.setOnClickListener {
                // The whole order travels as the data extra, so GoodsOrder must be Parcelable or
                // Serializable for putExtra to accept it.
                startActivity(Intent(requireContext(), OrderDetailActivity::class.java).putExtra("data", order))
            }
        }
    }

    companion object {
        private const val INDEX = "index"

        fun newInstance(index: Int) = OrderFragment().apply { arguments = Bundle().apply { putInt(INDEX, index) } }
    }
}
