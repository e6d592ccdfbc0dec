/*
 * Shows a paged list of exchangeable goods in a two-column staggered grid with pull-to-refresh and
 * load-more. The page and dataList fields are state shared by every loadData call. A refresh
 * resets both, a load-more appends the next page, and page advances only when a request returns
 * items. Tapping an item opens GoodsDetailActivity with that goods, the suggest button opens
 * NewGiftSuggestActivity, and a menu item opens the integral system.
 */
package com.norbelia.total.activity.goods

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.norbelia.total.R
import com.norbelia.total.adapter.rv.GiftExchangeAdapter
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.Goods
import com.norbelia.total.databinding.ActivityExchangeGiftsBinding
import com.norbelia.total.utils.ActivityNavigator
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.viewmodel.AGGoodsViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.scwang.smart.refresh.layout.api.RefreshLayout
import toast.ToastUtils

/**
 * 礼品兑换
 */
@AndroidEntryPoint
class GiftExchangeActivity : Hilt_GiftExchangeActivity() {

    /**
     * The next page to request, starting at 1. After pages 1 and 2 load with items, it is 3.
     */
    var page = 1

    /**
     * Accumulates every page loaded since the last refresh, and the adapter is handed this same
     * list on each update.
     */
    val dataList = ArrayList<Goods>()

    val viewModel : AGGoodsViewModel by viewModels()

    /**
     * Created in initViews before initAdapterListener, which registers a listener on it.
     */
    lateinit var adapter: GiftExchangeAdapter

    private lateinit var binding : ActivityExchangeGiftsBinding

    private fun initAdapterListener() {
        // The clicked goods travels to GoodsDetailActivity as the "data" extra.
        adapter.setOnItemClickListener{ _, goods ->
            val intent = Intent(this, GoodsDetailActivity::class.java)
            intent.putExtra("data", goods)
            startActivity(intent)
        }
    }

    private fun initViews() {
        adapter = GiftExchangeAdapter(this)
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        binding.recyclerView.adapter = adapter
        binding. btnNewGiftSuggest.setOnClickListener { v: View ->
            openSuggestActivity(
                this,
                v
            )
        }
        // Must run after the adapter is created above.
        initAdapterListener()
        initRefresh()
    }

    private fun openSuggestActivity(context: Context, v: View) {
        val intent = Intent(context, NewGiftSuggestActivity::class.java)
        context.startActivity(intent)
    }

    private fun initRefresh() {
        // The first page is requested by the direct loadData call at the end of this method, not
        // by the refresh listener.
        binding.refreshLayout.autoRefreshAnimationOnly()
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnLoadMoreListener(::onLoadMoreListener)
        binding.refreshLayout.setOnRefreshListener(::onRefreshListener)
        loadData(true, true)
    }

    private fun onLoadMoreListener(refreshLayout: RefreshLayout) {
        // Keeps page and dataList, so the current page number is requested and its items are
        // appended.
        loadData(false, false)
    }

    private fun onRefreshListener(refreshLayout: RefreshLayout) {
        loadData(true, true)
    }

    /**
     * When clear is true, the page resets to 1 and the list empties before the request. fromRefresh
     * chooses which refreshLayout calls finish the request.
     */
    private fun loadData(clear: Boolean, fromRefresh: Boolean) {
        // On clear, page returns to 1 and the list empties before the request, so a refresh after
        // three pages requests page 1 again.
        when (clear) {
            true -> {
                this.page = 1
                dataList.clear()
            }
            false -> {}
        }
        showProgressDialog()

        viewModel.getGoodsList(this.page, success = { data ->
            dismissProgressDialog()
            when (data.isEmpty()) {
                true -> {
                    // An empty refresh finishes as a failure, while an empty load-more marks the
                    // end of the data and stops further load-more.
                    if (fromRefresh) {
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    // The empty view appears only when nothing has been loaded at all; otherwise
                    // the user is told there is no more data.
                    when (dataList.isEmpty()) {
                        true -> binding.emptyView.show(android.R.anim.slide_in_left, OvershootInterpolator())
                        else -> ToastUtils.show(R.string.no_more_data)
                    }
                    adapter.setData(dataList)
                }
                else -> {
                    // If page 2 returns 10 items, they are appended and page becomes 3 for the
                    // next load-more.
                    dataList.addAll(data)
                    page++
                    adapter.setData(dataList)
                    binding.emptyView.visibility = View.GONE
                    if (fromRefresh) {
                        binding.refreshLayout.finishRefresh()
                    } else {
                        binding.refreshLayout.finishLoadMore()
                    }
                }
            }
        }, error = {
            dismissProgressDialog()
            if (fromRefresh) {
                binding.refreshLayout.finishRefresh(false)
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            ToastUtils.show(it)
        })
    }

    override fun getStatusBarMode(): ActionBarAndStatusBar
        = ActionBarAndStatusBar.JustStatusBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExchangeGiftsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ToolbarUtils.setupToolbar(this, R.string.gift_exchange_title, binding.tbAID)
        initViews()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.gift_exchange, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for the integral_system item and the superclass result for any other item.
        var returnValue = true
        when (item.itemId) {
            R.id.integral_system -> ActivityNavigator.openIntegralSystem(this)
            else -> returnValue = super.onOptionsItemSelected(item)
        }
        return returnValue
    }
}
