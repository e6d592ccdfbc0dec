/*
 * Shows a paged list of IntegralHistory records with pull-to-refresh and load-more. dataList
 * collects every loaded page, and page holds the number of the next page to request. Both refresh
 * gestures and the first load go through loadData, whose flags decide whether the list is reset
 * and which finish call the refresh layout gets. The view model reports through onSuccess and
 * onError callbacks, which close the progress dialog, update the adapter and toggle the empty
 * view.
 */
package com.norbelia.total.activity.integral

import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbelia.total.R
import com.norbelia.total.adapter.rv.IntegralDetailAdapter
import com.norbelia.total.bean.IntegralHistory
import com.norbelia.total.databinding.ActivityToolbarRefreshRecyclerviewBinding
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.viewmodel.AGIntegralViewModel
import dagger.hilt.android.AndroidEntryPoint
import toast.ToastUtils

@AndroidEntryPoint
class IntegralDetailActivity : Hilt_IntegralDetailActivity() {

    private lateinit var binding: ActivityToolbarRefreshRecyclerviewBinding

    val viewModel by viewModels<AGIntegralViewModel>()
    lateinit var adapter: IntegralDetailAdapter

    /**
     * This list is owned by the activity and grows across pages. The adapter receives the whole
     * list after each load, not only the new page.
     */
    val dataList = ArrayList<IntegralHistory>()
    /**
     * This value rises only after a non-empty page. For example, two successful loads move it from
     * 1 to 3, and an empty or failed load leaves it unchanged.
     */
    var page = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToolbarRefreshRecyclerviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ToolbarUtils.setupToolbar(this, R.string.stringId2131952588, binding.toolbar)
        setupRecyclerView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun setupListeners() {
        adapter.setOnItemClickListener { }
    }

    private fun setupRecyclerView() {
        adapter = IntegralDetailAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        setupListeners()
        setupRefreshLayout()
    }

    private fun setupRefreshLayout() {
        // This only plays the refresh animation. The first request comes from the explicit
        // loadData call at the end of this method.
        binding.refreshLayout.autoRefreshAnimationOnly()
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            loadData(false, false)
        }
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            loadData(true, true)
        }
        loadData(true, true)
    }

    /**
     * isPageRefresh resets page and dataList before the request is sent. fromRefresh only decides
     * which finish call the refresh layout receives.
     */
    private fun loadData(isPageRefresh: Boolean, fromRefresh: Boolean) {
        if (isPageRefresh) {
            page = 1
            dataList.clear()
        }

        showProgressDialog()
        val deviceId = DeviceUtils.getDeviceId(this)
        val appName = DeviceUtils.getAppName(this)
        viewModel.queryIntegralRecords(deviceId, packageName, appName, page,
            onSuccess = {
                dismissProgressDialog()
                if (it.isEmpty()) {
                    // fromRefresh is true exactly for reset loads here. It selects the
                    // reset-path call over the next-page call.
                    if (fromRefresh) {
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        // This ends load-more with no more data, which stops further load-more
                        // attempts until the next reset.
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    // An empty first page shows the empty view. An empty later page, with data
                    // already listed, shows a toast instead.
                    if (dataList.isEmpty()) {
                        binding.emptyView.show(
                            android.R.anim.slide_in_left,
                            OvershootInterpolator()
                        )
                    } else {
                        ToastUtils.showRes(R.string.stringId2131952178)
                    }
                    adapter.setData(dataList)
                } else {
                    dataList.addAll(it)
                    // The page number advances only after records were actually received.
                    page++
                    adapter.setData(dataList)
                    binding.emptyView.setVisibility(View.GONE)
                    if (fromRefresh) {
                        binding.refreshLayout.finishRefresh()
                    } else {
                        binding.refreshLayout.finishLoadMore()
                    }
                }
            },
            onError = {
                dismissProgressDialog()
                if (fromRefresh) {
                    binding.refreshLayout.finishRefresh(false)
                } else {
                    // A failed load-more is also closed as no more data.
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                ToastUtils.show(it)
            }
        )

    }
}
