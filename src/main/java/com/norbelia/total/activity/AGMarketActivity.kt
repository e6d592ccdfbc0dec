/*
 * Shows a paged, searchable list of apps in a RecyclerView and lets the user launch or update each
 * one. Refresh, load-more and search all go through loadData, which asks the view model for one
 * page of results. Results only come back through the LiveData observer that onPermissionsResult
 * registers once the installed-apps permission is fully granted. The observer appends each page to
 * the adapter and advances page, so page and the adapter contents must change together. Item
 * clicks check the installed package and version to choose between launching the app and opening
 * its store page.
 */
package com.norbelia.total.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbelia.total.R
import com.norbelia.total.adapter.MarketAdapter
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.databinding.ActivityMarketOtherAppBinding
import com.norbelia.total.utils.ActivityNavigator
import com.norbelia.total.utils.ApkInstaller
import com.norbelia.total.utils.AppLaunchUtils
import com.norbelia.total.utils.LogUtils
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.view.round.RoundTextView
import com.norbelia.total.viewmodel.AGAppMarketViewModel
import com.hjq.permissions.XXPermissions
import dagger.hilt.android.AndroidEntryPoint
import dialog.DialogUtils
import app.startup.AppBootstrap
import permission.PermissionRationale
import toast.ToastUtils

@AndroidEntryPoint
class AGMarketActivity : Hilt_AGMarketActivity<ActivityMarketOtherAppBinding>(
    ActivityMarketOtherAppBinding::inflate
) {
    /**
     * Set in initView before any listener that uses it is attached, so loadData must not run
     * earlier.
     */
    lateinit var myadapter: MarketAdapter

    private val tag: String = "MainActivity"

    /**
     * Next page to request, starting at 1. Refresh resets it, and the observer increments it only
     * after a non-empty page arrives.
     */
    var page: Int = 1

    /**
     * Sent with every page request; the search callbacks replace it and the close callback resets
     * it to an empty string.
     */
    var searchKeyword: String = ""

    val viewModel: AGAppMarketViewModel by viewModels()

    /**
     * Refresh restarts from page 1 and load-more fetches the current page, so both listeners share
     * loadData and differ only in whether the list is reset.
     */
    private fun initRefreshLayout() {
        binding.refreshLayout.autoRefresh()
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnLoadMoreListener { loadData(false) }
        binding.refreshLayout.setOnRefreshListener { loadData(true) }
    }

    private val requestCode: Int = 1001

    private fun setupToolbar() {
        val toolbar: androidx.appcompat.widget.Toolbar = binding.includeToolbar.agToolbar
        ToolbarUtils.initToolbar(this, toolbar, true)
    }

    /**
     * Clearing the adapter together with the page reset keeps the list from holding rows from an
     * older keyword or an earlier pass.
     */
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
            myadapter.clear()
        }
        viewModel.loadAppList(
            this,
            searchKeyword,
            page,
        )
    }

    private fun setupAdapterListeners() {
        myadapter.setOnItemClickListener(object : MarketAdapter.OnItemClickListener {
            override fun onActionClick(position: Int, item: AdminParams, roundTextView: RoundTextView) {
                val packageName = item.package_name
                val versionName = item.version_name
                // If the package is not installed, the action button does nothing.
                if (ApkInstaller.isPackageInstalled(this@AGMarketActivity, packageName)) {
                    val currentVersion = ApkInstaller.getInstalledVersionName(
                        this@AGMarketActivity,
                        packageName
                    )
                    // A plain string comparison: installed "1.1" against listed "1.2" opens the
                    // store page, while equal names launch the app.
                    if (versionName == currentVersion) {
                        AppLaunchUtils.launchApp(
                            this@AGMarketActivity,
                            packageName
                        )
                    } else {
                        ActivityNavigator.openAppStore(this@AGMarketActivity, item.package_name)
                    }
                }
            }

            override fun onItemClick(position: Int, item: AdminParams) {
                ActivityNavigator.openAppStore(this@AGMarketActivity, item.package_name)
            }
        })
    }


    private fun initView() {
        myadapter = MarketAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = myadapter
        binding.tipsButton.setOnClickListener {
            DialogUtils.showTipsDialog(
                context = this,
                id = R.drawable.ic_market_tips,
                // 标题
                title = getString(R.string.market_tips_title),
                // 内容
                content = getString(R.string.market_tips_content)
            )
        }
        // Listeners are wired before initRefreshLayout so the automatic first refresh finds the
        // adapter ready.
        setupAdapterListeners()
        initRefreshLayout()
        // The list observer is registered only from this callback, so loaded pages are shown only
        // after this permission result comes back fully granted.
        XXPermissions.with(this)
            .permission("com.android.permission.GET_INSTALLED_APPS")
            .interceptor(PermissionRationale())
            .request { permissions, allGranted ->
                // 检查权限状态
                onPermissionsResult(permissions, allGranted)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())
        setupToolbar()
        initView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val onQueryTextListener = object : SearchView.OnQueryTextListener {
            // Each keystroke restarts the search from page 1. Returning false leaves the
            // SearchView's default handling in place.
            override fun onQueryTextChange(newText: String): Boolean {
                LogUtils.logDebug(tag, "onQueryTextChange: $newText")
                searchKeyword = newText
                loadData(true)
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                LogUtils.logDebug(tag, "onQueryTextSubmit: $query")
                searchKeyword = query
                loadData(true)
                return false
            }
        }

        // Returning false lets the SearchView carry out its normal close, after the keyword is
        // cleared and the list reloaded.
        val onCloseListener = SearchView.OnCloseListener {
            searchKeyword = ""
            loadData(true)
            false
        }

        val searchHint = resources.getString(R.string.app_search_tip)
        AppBootstrap.addMenuItems(
            this,
            menu,
            isUpdate = false,
            isVIP = false,
            isAbout = true,
            isIntegral = false,
            isSearch = true,
            searchHint = searchHint,
            queryListener = onQueryTextListener,
            closeListener = onCloseListener,
        )
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        AppBootstrap.onMenuItemSelected(item, this)
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        AppBootstrap.updateMenuVisibility(menu)
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * A denied permission only shows a toast, and nothing observes the view model's list
     * afterwards.
     */
    private fun onPermissionsResult(list: List<String>, all: Boolean) {
        if (all) {
            // 权限被授权
            viewModel.getAppList().observe(this@AGMarketActivity) {
                LogUtils.logDebug(
                    tag,
                    "dataw " + it.size
                )
                // An empty page ends both the refresh and load-more animations, and
                // finishRefresh(false) marks the refresh as unsuccessful.
                if (it.isEmpty()) {
                    ToastUtils.show(getString(R.string.no_more_data))
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    binding.refreshLayout.finishRefresh(false)
                } else {
                    // After page 1 returns items, page becomes 2, so the next load-more asks for
                    // page 2.
                    page++
                    myadapter.addData(
                        ArrayList<AdminParams>(
                            it
                        )
                    )

                    binding.refreshLayout.finishLoadMore()
                    binding.refreshLayout.finishRefresh(true)
                }

            }
        } else {
            ToastUtils.show(getString(R.string.permission_denied))
        }
    }

}
