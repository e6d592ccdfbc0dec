/*
 * Shows a screen of orders split into four tabs. The tab titles come from string resources in a
 * fixed order, and each title gets a tab plus an OrderFragment built with that title's index.
 * Titles and fragments are then handed together to OrderFragmentAdapter on the view pager, and the
 * tab layout is linked to that pager. Tab position i therefore always matches the fragment created
 * with index i.
 */
package com.norbelia.total.activity.order

import android.os.Bundle
import com.norbelia.total.R
import com.norbelia.total.adapter.fragment.OrderFragmentAdapter
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.databinding.ActivityListAgorderBinding
import com.norbelia.total.fragment.OrderFragment
import com.norbelia.total.utils.ToolbarUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AGOrderListActivity : Hilt_AGOrderListActivity() {
    lateinit var binding: ActivityListAgorderBinding

    /**
     * Replaced in setupTabs by a four-element list; its order sets both the tab order and each
     * fragment's index.
     */
    private var titles: List<String> = ArrayList()

    /**
     * Gets one fragment per title, appended only in setupTabs, so its size and order match titles.
     */
    private val fragments: MutableList<OrderFragment> = ArrayList()

    override fun getStatusBarMode(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.JustStatusBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be assigned before setupTabs runs, because setupTabs reads the toolbar,
        // tab layout and view pager from it.
        binding = ActivityListAgorderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupTabs()
    }

    private fun setupTabs() {
        ToolbarUtils.setupToolbar(this, R.string.stringId2131952246, binding.agToolbar)

        titles = arrayOf(
            resources.getString(R.string.stringId2131951664),
            resources.getString(R.string.stringId2131952771),
            resources.getString(R.string.stringId2131952553),
            resources.getString(R.string.stringId2131951845)
        ).toList()

        // Index 0 to 3 goes to OrderFragment.newInstance, so each page's fragment knows which
        // title it belongs to.
        titles.forEachIndexed { index, title ->
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().setText(title)
            )

            fragments.add(OrderFragment.newInstance(index))
        }

        binding.viewPager.setAdapter(
            OrderFragmentAdapter(
                supportFragmentManager,
                1,
                titles.toMutableList(),
                fragments
            )
        )
        // Runs last, so that the pager already has its adapter when the tabs are tied to it.
        binding.tabLayout.setupWithViewPager(binding.viewPager, false)
    }

}
