/*
 * Builds the about screen from AdminParams, taken from AdminParamsCache or, when nothing is
 * cached, fetched through AGViewModel and then cached. All view setup except inflating the layout
 * happens in showAdminInfo, which runs only once params are available. If the fetch fails, the
 * user sees a toast, and the toolbar, visibility rules and click listeners are never applied. Row
 * visibility depends on the distribution channel, ad and payment configuration, VIP state and a
 * feature flag. Each listener forwards to a companion handler that receives the activity and
 * delegates to ActivityNavigator, PrivacyPolicyHelper or WebHelper.
 */
package com.norbelia.total.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.ads.AdConfig
import app.ads.AdsManager
import com.norbelia.total.R
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.databinding.ActivityAboutBinding
import com.norbelia.total.utils.ActivityNavigator
import com.norbelia.total.utils.AdminParamsCache
import com.norbelia.total.utils.FeatureFlags
import com.norbelia.total.utils.PackageInfoHelper
import com.norbelia.total.utils.PrivacyPolicyHelper
import com.norbelia.total.utils.StatusBarHelper
import com.norbelia.total.utils.UmengChannelUtils
import com.norbelia.total.utils.VipInfoCache
import com.norbelia.total.utils.WebHelper
import com.norbelia.total.viewmodel.AGViewModel
import com.norbelia.total.utils.ToolbarUtils
import dagger.hilt.android.AndroidEntryPoint
import toast.ToastUtils
import payment.PaymentConfig

@AndroidEntryPoint
class AGAboutActivity : Hilt_AGAboutActivity() {

    private val tag = "AGAboutActivity"

    private lateinit var binding: ActivityAboutBinding

    /**
     * Read by onCreate and by onUpdateClicked, which fetches params again through it.
     */
    val viewModel: AGViewModel by viewModels()

    override fun getStatusBarMode(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.JustStatusBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val adminParams: AdminParams? = AdminParamsCache.getAdminParams()
        if (adminParams == null) {
            // Success stores the result before showing it, so later openings use the cache;
            // failure only toasts the message.
            viewModel.fetchAdminParams(packageName, {
                AdminParamsCache.saveAdminParams(it)
                showAdminInfo(it)
            }, { ToastUtils.showToast(it) })
        } else {
            showAdminInfo(adminParams)
        }
    }

    companion object {


        /**
         * Companion handlers take the activity explicitly.
         */
        private fun onVersionClicked(activity: AGAboutActivity, view: View) {
            // Reached by tapping the version text.
            ActivityNavigator.openDebugPage(activity)
        }

        private fun onStoreClicked(activity: AGAboutActivity, view: View) {
            ActivityNavigator.openAppStore(activity)
        }

        private fun onLanguageClicked(activity: AGAboutActivity, view: View) {
            ActivityNavigator.openLanguageSettings(activity)
        }

        private fun onThemeClicked(activity: AGAboutActivity, view: View) {
            ActivityNavigator.openThemeSettings(activity)
        }

        private fun onUpdateClicked(activity: AGAboutActivity, view: View) {
            // The Google channel goes to the store; other channels fetch params anew, ignoring the
            // cache, and show them in the admin dialog, toasting on failure.
            if (UmengChannelUtils.isGooglePlatform()){
                ActivityNavigator.openAppStore(activity)
            } else {
                activity.viewModel.fetchAdminParams(activity.packageName,
                    { ActivityNavigator.showAdminDialog(activity, it) },
                    { ToastUtils.showToast(it) })
            }

        }

        private fun onAdSettingsClicked(activity: AGAboutActivity, view: View) {
            ActivityNavigator.openAdSettings(activity)
        }

        private fun onHelpClicked(url: String?, activity: AGAboutActivity, view: View) {
            // The help row is already hidden when the URL is null or empty, but the handler also
            // ignores such a value itself.
            if (url.isNullOrEmpty()) {
                return
            }
            val title = activity.resources.getString(R.string.help)
            WebHelper.openWebView(activity, url, title)
        }


        private fun onShareClicked(activity: AGAboutActivity, view: View) {
            ActivityNavigator.showConfirmDialog(activity)
        }

        private fun onContactClicked(activity: AGAboutActivity, view: View) {
            ActivityNavigator.openContact(activity)
        }

        private fun onReportClicked(activity: AGAboutActivity, view: View) {
            ActivityNavigator.showReportDialog(activity)
        }


        private fun onPolicyClicked(activity: AGAboutActivity, view: View) {
            PrivacyPolicyHelper.showPolicy(activity)
        }

        private fun onAppInfoClicked(activity: AGAboutActivity, view: View) {
            PrivacyPolicyHelper.showAppInfo(activity)
        }


        private fun onProjectPageClicked(activity: AGAboutActivity, view: View) {
            ActivityNavigator.openProjectPage(activity)
        }

        private fun onIntegralSystemClicked(activity: AGAboutActivity, view: View) {
            ActivityNavigator.openIntegralSystem(activity)
        }

        private fun onMoreFunctionsClicked(activity: AGAboutActivity, view: View) {
            ActivityNavigator.openMoreFunctions(activity)
        }

    }

    private fun showAdminInfo(adminParams: AdminParams?) {
        // The toolbar and title are looked up by id instead of through binding, and the !! throws
        // if the layout lacks either view.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        val associationName = findViewById<TextView>(R.id.tv_title)!!

        // The app label is shown both in the toolbar title and in the app-name text.
        associationName.text = PackageInfoHelper.getAppLabel(this)

        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.bar_color))
        binding.tvAppName.text = PackageInfoHelper.getAppLabel(this)

        //处理顶部栏
        StatusBarHelper.setStatusBarStyle(
            this,
            true,
            R.color.bar_color
        )

        ToolbarUtils.setupToolbar(this, R.string.about, toolbar)

        // The store row appears only when ads are enabled; the terms and app-info rows below are
        // hidden on the Google channel.
        binding.storeItem.visibility = if (AdsManager.isAdEnabled()) View.VISIBLE else View.GONE
        binding.termsItem.visibility =
            if (UmengChannelUtils.isGooglePlatform()) View.GONE else View.VISIBLE
        binding.appInfoItem.visibility = if (UmengChannelUtils.isGooglePlatform()) View.GONE else View.VISIBLE

        // Hidden only when payment is disabled and the user is not VIP; either one alone keeps the
        // divider, the payment group and the contact row visible. For example, payment off with a
        // VIP user still shows them.
        binding.paymentDivider.visibility = if (!PaymentConfig.isEnabled()
            && !VipInfoCache.isVip()) View.GONE else View.VISIBLE
        binding.paymentGroup.visibility = if (!PaymentConfig.isEnabled()
            && !VipInfoCache.isVip()) View.GONE else View.VISIBLE


        binding.mSiCContact.visibility = if (!PaymentConfig.isEnabled()
            && !VipInfoCache.isVip()) View.GONE else View.VISIBLE

        // The share row follows FeatureFlags. The version text after it fills version_format with
        // name and code as "name (code)", e.g. 2.1.0 (21).
        binding.shareItem.visibility = if (FeatureFlags.isEnabled()) View.VISIBLE else View.GONE

        // 获取版本名
        binding.tvVersion.text =
            String.format(
                getString(R.string.version_format),
                "${PackageInfoHelper.getVersionName(this)} (${
                    PackageInfoHelper.getVersionCode(
                        this
                    )
                })"
            )


        // True when at least one of the two registration fields is non-empty. With null
        // adminParams both reads are null, which TextUtils.isEmpty treats as empty, so it is
        // false.
        var 显示备案号 = if (TextUtils.isEmpty(adminParams?.registration_number)
            && TextUtils.isEmpty(adminParams?.registration_number_alias)
        ) {
            false
        } else {
            true
        }

        // Shown only when there is a number and the channel is not Google; on Google the text
        // below is still set but stays hidden.
        binding.tvRegistrationNumber.visibility =
            if (显示备案号 && !UmengChannelUtils.isGooglePlatform()) View.VISIBLE else View.GONE

        if (显示备案号) {
            var 备案号 = ""
            // 两个备案号都有时按配置选择其一
            if (!TextUtils.isEmpty(adminParams?.registration_number) && !TextUtils.isEmpty(
                    adminParams?.registration_number_alias
                )
            ) {
                // With both numbers present, AdminParamsCache.isAliasListed picks the alias;
                // otherwise the primary number is used.
                if (AdminParamsCache.isAliasListed()) {
                    备案号 = adminParams?.registration_number_alias ?: ""
                } else {
                    备案号 = adminParams?.registration_number ?: ""
                }
            } else {
                // With only one present, that one is used: the primary when non-empty, else the
                // alias.
                备案号 = if (!TextUtils.isEmpty(adminParams?.registration_number)) {
                    adminParams?.registration_number ?: ""
                } else {
                    adminParams?.registration_number_alias ?: ""
                }
            }
            binding.tvRegistrationNumber.text = 备案号
        }

        // Each row opens a page or dialog through its companion handler; the mSiC rows use
        // setOnItemClickListener rather than setOnClickListener.
        binding.tvVersion.setOnClickListener { onVersionClicked(this, it) }
        // 应用商店
        binding.storeItem.setOnClickListener { onStoreClicked(this, it) }
        binding.mSiCIntegralSystem.setOnItemClickListener { onIntegralSystemClicked(this, it) }
        binding.mSiCContact.setOnItemClickListener { onContactClicked(this, it) }

        // The report row is shown only on the Huawei channel.
        binding.mSiCReportComplaints.visibility = if (UmengChannelUtils.isHuaweiPlatform()) View.VISIBLE else View.GONE
        binding.mSiCReportComplaints.setOnItemClickListener { onReportClicked(this, it) }

        binding.termsItem.setOnClickListener { onPolicyClicked(this, it) }
        binding.appInfoItem.setOnClickListener { onAppInfoClicked(this, it) }

        binding.mSiCProjectPage.setOnItemClickListener { onProjectPageClicked(this, it) }
        //分享应用
        binding.shareItem.setOnClickListener { onShareClicked(this, it) }
        //更多
        binding.moreFunctionsItem.setOnClickListener { onMoreFunctionsClicked(this, it) }
        binding.languageSettingsItem.setOnClickListener { onLanguageClicked(this, it) }
        binding.themeSettingsItem.setOnClickListener { onThemeClicked(this, it) }

        //检查版本更新
        binding.updateItem.setOnClickListener { onUpdateClicked(this, it) }

        // 广告设置
        binding.adSettingsContainer.visibility = if (AdsManager.isAdEnabled()
            || !AdConfig.isEnabled()
        ) View.VISIBLE else View.GONE
        // The container above is hidden only when ads are disabled while AdConfig is enabled; any
        // other combination shows it.
        binding.mSiCAdSettings.setOnItemClickListener { onAdSettingsClicked(this, it) }


        // 获取帮助文档信息
        val helpUrl = adminParams?.help_url
        // helpUrl is read once here and captured by the click listener below, so the divider, the
        // row and the handler all use the same value.
        binding.helpDivider.visibility =
            if (helpUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        // 使用指南
        binding.helpItem.visibility =
            if (helpUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.helpItem.setOnClickListener {
            onHelpClicked(helpUrl, this, it)
        }

    }
}
