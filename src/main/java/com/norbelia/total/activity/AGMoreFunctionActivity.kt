/*
 * Builds a screen of extra feature rows, each opening another tool or a store page, under a
 * toolbar and a banner ad. onCreate inflates the view binding and sets it as content before
 * initViews reads it; mBinding is lateinit, so reading it earlier would throw. initViews hides
 * some rows, then wires each row to a click handler. The store handler picks a navigation route
 * from the build's distribution channel, falling back to a package dialog that is given this
 * activity's AGViewModel.
 */
package com.norbelia.total.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.ads.AdsManager
import com.norbelia.total.R
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.databinding.ActivityMoreFuctionBinding
import com.norbelia.total.utils.ActivityNavigator
import com.norbelia.total.utils.ToolsNavigator
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.utils.UmengChannelUtils
import com.norbelia.total.viewmodel.AGViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AGMoreFunctionActivity : Hilt_AGMoreFunctionActivity() {

    private val tag: String = "AGAboutActivity"
    private lateinit var mBinding: ActivityMoreFuctionBinding
    val viewModel: AGViewModel by viewModels()
    override fun getStatusBarMode(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.JustStatusBar
    }

    private fun initViews() {
        val activity = this

        ToolbarUtils.setupToolbar(activity, R.string.stringId2131952182, mBinding.agToolbar)
        AdsManager.showBanner(activity, mBinding.flAbout)
        // A row is hidden when the running package matches this name. Its click listener is still
        // set below, but a GONE view cannot be clicked.
        if (activity.packageName == "com.system.android.weather") {
            mBinding.llWeatherLocation.visibility = View.GONE
        }
        mBinding.llWeatherLocation.setOnClickListener { view -> onWeatherClick(activity, view) }

        if (activity.packageName == "com.norbelia.calculator") {
            mBinding.llCurrency.visibility = View.GONE
        }
        mBinding.llCurrency.setOnClickListener { view -> onCurrencyClick(activity, view) }

        // The store row is also hidden on the Google channel, whatever the package name.
        if (activity.packageName == "com.norbelia.market" || UmengChannelUtils.isGooglePlatform()) {
            mBinding.llMarket.visibility = View.GONE
        }
        mBinding.llMarket.setOnClickListener { view -> onMarketClick(activity, view) }
    }

    private fun onWeatherClick(
        activity: AGMoreFunctionActivity,
        view: View?
    ) {
        ToolsNavigator.openWeather(activity)
    }

    private fun onCurrencyClick(
        activity: AGMoreFunctionActivity,
        view: View?
    ) {
        ToolsNavigator.openCurrency(activity)
    }

    private fun onMarketClick(activity: AGMoreFunctionActivity, view: View) {
        // The channel checks run in order, so a build matching the first check never reaches the
        // second branch. A channel that matches none of the checks gets the package dialog.
        if (UmengChannelUtils.isHuaweiPlatform()) {
            ActivityNavigator.openAppGalleryDetail(activity)
        } else if (UmengChannelUtils.isHonorPlatform()
            || UmengChannelUtils.isOppoPlatform()
            || UmengChannelUtils.isXiaomiPlatform()
            || UmengChannelUtils.isVivoPlatform()
        ) {
            ActivityNavigator.openMarketPage(activity)
        } else {
            ActivityNavigator.showPackageDialog(
                activity,
                "com.norbelia.market",
                activity.viewModel
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityMoreFuctionBinding.inflate(getLayoutInflater())
        setContentView(mBinding.root)
        initViews()
    }
}
