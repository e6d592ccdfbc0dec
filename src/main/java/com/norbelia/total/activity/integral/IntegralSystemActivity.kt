/*
 * Builds a hub screen with cards that open the gift, integral detail, integral, shipping address,
 * order list and VIP exchange screens. onCreate sets the status bar, inflates the view binding and
 * only then wires up the views, because setupViews reads binding. Some cards are hidden on one
 * channel. A banner ad card is shown only when ads are enabled and the user is not ad-free.
 */
package com.norbelia.total.activity.integral

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ads.AdConfig
import app.ads.AdsManager
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.activity.goods.GiftExchangeActivity
import com.norbelia.total.activity.order.AGOrderListActivity
import com.norbelia.total.activity.receipt.ReceiptListActivity
import com.norbelia.total.databinding.ActivityIntegralSystemBinding
import com.norbelia.total.utils.ActivityNavigator
import com.norbelia.total.utils.StatusBarHelper
import com.norbelia.total.utils.UmengChannelUtils

class IntegralSystemActivity : AGBaseActivity() {
    private val logTag = "IntegralSystemActivity"
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityIntegralSystemBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setWhiteStatusBar(this)
        binding = ActivityIntegralSystemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }
    private fun setupViews() {
        // The hidden cards become GONE, so they take no layout space. Their click listeners are
        // still set below, but the cards cannot be tapped.
        if (UmengChannelUtils.isYybPlatform()) {
            binding.cvAiGift.visibility = View.GONE
            binding.cvAiShippingAddress.visibility = View.GONE
            binding.cvAiOrderList.visibility = View.GONE
        }
        binding.ivBack.setOnClickListener { finish() }
        binding.cvAiGift.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    GiftExchangeActivity::class.java
                )
            )
        }
        binding.cvAiIntegralDetail.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    IntegralDetailActivity::class.java
                )
            )
        }
        binding.cvAiIntegral.setOnClickListener { startActivity(Intent(this, IntegralActivity::class.java)) }
        binding.cvAiShippingAddress.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    ReceiptListActivity::class.java
                )
            )
        }
        binding.cvAiOrderList.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    AGOrderListActivity::class.java
                )
            )
        }
        binding.cvAiExchangeVip.setOnClickListener {
            // Opens the VIP exchange screen through ActivityNavigator rather than through a direct
            // Intent like the other cards.
            ActivityNavigator.openExchangeVip(this)
        }
        val adEnabled = AdsManager.isAdEnabled()
        val isAdFree = AdConfig.isAdFree()
        // Both checks must pass. For example, ads enabled but ad-free gives GONE, so no banner is
        // requested.
        if (adEnabled && !isAdFree) {
            binding.cvAds.visibility = View.VISIBLE
            val adsContainer = binding.flAds
            AdsManager.showBanner(this, adsContainer, 40)
        } else {
            binding.cvAds.visibility = View.GONE
        }
    }
}
