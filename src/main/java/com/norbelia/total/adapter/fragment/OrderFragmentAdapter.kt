package com.norbelia.total.adapter.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * One page a fragment, titled by the title at the same position.
 */
class OrderFragmentAdapter(
    fm: FragmentManager,
    behavior: Int,
    private val titles: List<String>,
    private val fragments: List<Fragment>,
) : FragmentPagerAdapter(fm, behavior) {

    override fun getCount() = fragments.size

    override fun getItem(position: Int) = fragments[position]

    override fun getPageTitle(position: Int) = titles[position]
}
