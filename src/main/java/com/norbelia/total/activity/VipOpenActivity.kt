/*
 * Lets the user buy a VIP plan or earn VIP time by watching a rewarded ad, and shows the login and
 * device state that VIP status is tied to. onCreate sets up the login button and the fixed
 * listeners, and every onResume fetches the VIP status and the admin parameters. Those parameters
 * decide which plan radios and pay channels appear, their labels and the price, and they install
 * the plan listener that sets payType and price. The pay button sends payType 5 to the rewarded ad
 * and then requestLookAdVip. Other plans go through showPayDialog and startPaymentFlow to
 * requestOrder, which reads the shared payType, payChannel and price fields when it runs.
 */
package com.norbelia.total.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import app.ads.AdConfig
import app.ads.AdsManager
import com.norbelia.total.R
import com.norbelia.total.activity.integral.ExchangeVipActivity
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.databinding.ActivityOpenVipBinding
import com.norbelia.total.utils.ActivityNavigator
import com.norbelia.total.utils.AdminParamsCache
import com.norbelia.total.utils.AppLogger
import com.norbelia.total.utils.ClipboardHelper
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.LoginParamsCache
import com.norbelia.total.utils.LoginUtils
import com.norbelia.total.utils.StatusBarHelper
import com.norbelia.total.utils.StringResUtils
import com.norbelia.total.utils.UmengChannelUtils
import com.norbelia.total.utils.VipInfoCache
import com.norbelia.total.utils.WebHelper
import com.norbelia.total.viewmodel.AGLoginViewModel
import com.norbelia.total.viewmodel.AGVIpViewModel
import com.norbelia.total.viewmodel.AGViewModel
import dagger.hilt.android.AndroidEntryPoint
import dialog.DialogUtils
import dialog.LoginGuard
import payment.PaymentConfig
import toast.ToastUtils

@AndroidEntryPoint
class VipOpenActivity : Hilt_VipOpenActivity<ActivityOpenVipBinding>(ActivityOpenVipBinding::inflate) {

    private val tag = "VipOpenActivity"

    /**
     * Selected plan: 1 to 4 are the plans priced by month_price_1, month_price_3, month_price_12
     * and permanent_price, and 5 is the watch-an-ad option. It is sent to createPayOrder as a
     * string.
     */
    private var payType = 1
    /**
     * 1 means Alipay and 2 means WeChat. Only this class can change it, but others can read it. It
     * picks the app id in startPaymentFlow and is passed to createPayOrder and
     * PaymentConfig.startPay.
     */
    var payChannel = 1
        private set
    /**
     * Used only until updatePrice runs after the admin parameters load. After that it holds the
     * price of the last selected plan, for the order and the confirm dialog.
     */
    private var price = 99.0

    /**
     * Activity-scoped view models, created lazily on first use.
     */
    val viewModel: AGViewModel by viewModels()
    val vipViewModel: AGVIpViewModel by viewModels()
    val loginViewModel: AGLoginViewModel by viewModels()

    /**
     * Runs at the end of showAdminParams, after the rgPayType listener is set, so checking a radio
     * here fires that listener and updates payType and price. The ad radio is checked first and
     * aviRadio4 second, so when both ads and payment are enabled the permanent plan ends up
     * selected.
     */
    private fun initPaymentRadios() {
        // Repeats the VIP check from showAdminParams so a VIP never gets the ad option
        // preselected.
        if (VipInfoCache.isVip()) binding.aviRadio0.visibility = View.GONE
        if (AdsManager.isAdEnabled() && !AdConfig.isAdBlocked() && binding.aviRadio0.visibility == View.VISIBLE) {
            binding.aviRadio0.isChecked = true
        }
        if (PaymentConfig.isPayEnabled()) {
            binding.aviRadio4.isChecked = true
        }
    }

    /**
     * Called once from onCreate. Listeners that depend on admin parameters are set later in
     * showAdminParams.
     */
    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvVideoTutorial.setOnClickListener { WebHelper.openUrlInBrowser(this, "https://video.example/vip-tutorial/") }
        binding.tvContactUs.setOnClickListener { ActivityNavigator.openContact(this) }
        // The device id is read once here, and the copy listener copies this captured value.
        val deviceId = DeviceUtils.getDeviceId(this)
        binding.tvDeviceId.text = deviceId
        binding.tvCopyDeviceId.setOnClickListener {
            ClipboardHelper.copyToClipboard(this, deviceId)
            ToastUtils.showToast(R.string.stringId2131951864)
        }
        // Any other radio id keeps the previous channel.
        binding.rgPayChannel.setOnCheckedChangeListener { _, checkedId ->
            payChannel = when (checkedId) {
                R.id.rbAlipay -> 1
                R.id.rbWechat -> 2
                else -> payChannel
            }
        }
        // Uses the cached VIP state at creation time and is not refreshed when loadVipInfo later
        // updates the cache.
        binding.tvLikeGetVip.visibility = if (VipInfoCache.isPermanentVip()) View.GONE else View.VISIBLE
        binding.tvLikeGetVip.setOnClickListener {
            startActivity(Intent(this, AGShareGetVipActivity::class.java))
        }
        binding.tvExchangeVip.setOnClickListener { startActivity(Intent(this, ExchangeVipActivity::class.java)) }
        binding.tvPay.setOnClickListener { onPayButtonClick() }
        // When the caller passes this extra as true, the rewarded ad opens as soon as the screen
        // is created, whatever plan is selected.
        val jumpsVipLookAd = intent.getBooleanExtra("jumps_vip_look_ad", false)
        AppLogger.logDebug(tag, "jumps_vip_look_ad:$jumpsVipLookAd")
        if (jumpsVipLookAd) {
            showLookAdDialog()
        }
        // On the Google channel the agreement UI is hidden and pre-checked, so showPayDialog skips
        // its confirm dialog and starts payment at once.
        if (UmengChannelUtils.isGooglePlatform()) {
            binding.llAgreement.visibility = View.GONE
            binding.tvVipAgreement.visibility = View.GONE
            binding.cbAgreement.isChecked = true
        }
    }

    /**
     * Runs after every successful admin-params fetch, that is on each onResume and after an ad
     * reward. Each run replaces the listeners and reselects the radios instead of adding to them.
     */
    private fun showAdminParams(mAdminParams: AdminParams) {
        binding.tvVipPrivileges.text = mAdminParams.vip_membership_privileges
        if (mAdminParams.vip_membership_privileges.isEmpty()) {
            binding.tvVipPrivileges.visibility = View.GONE
        }

        binding.tvSettingLanguage.setOnClickListener { ActivityNavigator.openLanguageSettings(this) }
        binding.tvSettingStyle.setOnClickListener { ActivityNavigator.openThemeSettings(this) }


        // The ad option needs ads enabled, ads not blocked and a non-VIP user, while all four paid
        // plans follow the single pay switch.
        binding.aviRadio0.visibility =
            if (AdsManager.isAdEnabled() && !AdConfig.isAdBlocked() && !VipInfoCache.isVip()) View.VISIBLE else View.GONE
        binding.aviRadio1.visibility = if (PaymentConfig.isPayEnabled()) View.VISIBLE else View.GONE
        binding.aviRadio2.visibility = if (PaymentConfig.isPayEnabled()) View.VISIBLE else View.GONE
        binding.aviRadio3.visibility = if (PaymentConfig.isPayEnabled()) View.VISIBLE else View.GONE
        binding.aviRadio4.visibility = if (PaymentConfig.isPayEnabled()) View.VISIBLE else View.GONE

        // Each label is the plan name, a newline, a yuan sign and the price, so a price of 30.0
        // shows as the name over "￥30.0".
        binding.aviRadio1.text = resources.getString(R.string.stringId2131952603) + "\n￥" + mAdminParams.month_price_1
        binding.aviRadio2.text = resources.getString(R.string.stringId2131952604) + "\n￥" + mAdminParams.month_price_3
        binding.aviRadio3.text = resources.getString(R.string.stringId2131952605) + "\n￥" + mAdminParams.month_price_12
        binding.aviRadio4.text = resources.getString(R.string.stringId2131952606) + "\n￥" + mAdminParams.permanent_price

        // If only the WeChat app id is configured, the channel is forced to 2, Alipay is hidden
        // and WeChat is checked. If only Alipay is configured, WeChat is hidden and payChannel
        // keeps its current value. If both or neither are configured, both radios stay visible.
        if (mAdminParams.pay_alipay_app_id.isNullOrEmpty() && !mAdminParams.pay_wechat_app_id.isNullOrEmpty()) {
            payChannel = 2
            binding.rbAlipay.visibility = View.GONE
            binding.rbWechat.isChecked = true
        } else if (!mAdminParams.pay_alipay_app_id.isNullOrEmpty() && mAdminParams.pay_wechat_app_id.isNullOrEmpty()) {
            binding.rbWechat.visibility = View.GONE
        }

        binding.tvUserAgreement.setOnClickListener { WebHelper.openAgreement(this) }
        binding.tvVipAgreement.setOnClickListener { WebHelper.openAgreement(this) }
        binding.rgPayType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.aviRadio0 -> {
                    // A VIP selecting the ad option only gets a toast. The early return skips
                    // updatePrice, and payType keeps its previous value.
                    if (VipInfoCache.isVip()) {
                        ToastUtils.showToast(R.string.stringId2131952940)
                        return@setOnCheckedChangeListener
                    } else {
                        // The ad option needs no channel. Outside the Google channel the agreement
                        // UI is hidden too.
                        payType = 5
                        binding.rgPayChannel.visibility = View.GONE
                        binding.tvPay.text = resources.getString(R.string.stringId2131952646)
                        binding.tvPayTips.text = StringResUtils.getResourceString(this, "look_ad_tips_")
                        if (!UmengChannelUtils.isGooglePlatform()) {
                            binding.tvVipAgreement.visibility = View.GONE
                            binding.llAgreement.visibility = View.GONE
                        }
                    }
                }

                // Plans 1 to 3 share the same tip text and differ only in payType.
                R.id.aviRadio1 -> {
                    payType = 1
                    binding.tvPayTips.text = getString(R.string.stringId2131952857)
                    updatePayTypeUi()
                }

                R.id.aviRadio2 -> {
                    payType = 2
                    binding.tvPayTips.text = getString(R.string.stringId2131952857)
                    updatePayTypeUi()
                }

                R.id.aviRadio3 -> {
                    payType = 3
                    binding.tvPayTips.text = getString(R.string.stringId2131952857)
                    updatePayTypeUi()
                }

                // The permanent plan uses its own tip, loaded by resource name.
                R.id.aviRadio4 -> {
                    payType = 4
                    binding.tvPayTips.text = StringResUtils.getResourceString(this, "vip_pay_tips_")
                    updatePayTypeUi()
                }
            }
            // For payType 5 updatePrice matches no branch, so price keeps the last plan's value.
            updatePrice(payType, mAdminParams)
        }
        // Sets the price for the current payType before any radio is checked. This matters when
        // initPaymentRadios checks nothing.
        updatePrice(payType, mAdminParams)
        initPaymentRadios()
    }

    /**
     * Shared by plans 1 to 4. It brings back the channel group that the ad option hides, and the
     * button text depends on the cached VIP flag.
     */
    private fun updatePayTypeUi() {
        binding.rgPayChannel.visibility = View.VISIBLE
        binding.tvPay.text = if (VipInfoCache.isVip())
            resources.getString(R.string.stringId2131952621)
        else
            resources.getString(R.string.stringId2131952546)

        // Outside the Google channel, a paid plan shows the agreement checkbox row in place of the
        // VIP agreement link.
        if (!UmengChannelUtils.isGooglePlatform()) {
            binding.tvVipAgreement.visibility = View.GONE
            binding.llAgreement.visibility = View.VISIBLE
        }
    }

    /**
     * Redrawn after login, logout and account deletion, always from the loadVipInfo callback, so
     * the VIP cache is up to date first.
     */
    private fun updateLoginButton() {
        val hasLogin = LoginParamsCache.hasPhone()
        // The gravity set below is the button's layout gravity inside its LinearLayout parent, so
        // the button moves to the start or end edge.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Logged in means a phone number is cached. The button is right-aligned and logs out,
        // and the phone and account action become visible.
        if (hasLogin) {
            params.gravity = Gravity.END
            binding.tvLogin.layoutParams = params
            binding.tvLogin.delegate.setBackgroundColor(resources.getColor(R.color.logged_in_bg))
            binding.tvLogin.text = getString(R.string.stringId2131952108)
            binding.tvLogin.delegate.setStrokeWidth(1)
            binding.tvLogin.delegate.setStrokeColor(resources.getColor(R.color.logged_in_fg))
            binding.tvLogin.setTextColor(resources.getColor(R.color.logged_in_fg))
            binding.tvLogin.setOnClickListener { onLogoutClick() }

            binding.tvPhone.visibility = View.VISIBLE
            binding.tvAccountAction.visibility = View.VISIBLE
            binding.tvAccountAction.setOnClickListener { onDeleteAccountClick() }
            val mPhone = LoginParamsCache.getPhone()
            // Formats the cached phone number into the display string.
            binding.tvPhone.text = String.format(resources.getString(R.string.stringId2131952574), mPhone)
        } else {
            params.gravity = Gravity.START
            binding.tvLogin.layoutParams = params
            binding.tvLogin.delegate.setBackgroundColor(resources.getColor(R.color.logged_out_bg))
            binding.tvLogin.delegate.setStrokeColor(R.color.logged_out_fg)
            binding.tvLogin.delegate.setStrokeWidth(0)
            binding.tvLogin.setTextColor(resources.getColor(R.color.logged_out_fg))
            binding.tvLogin.text = resources.getString(R.string.stringId2131952106)
            binding.tvLogin.setOnClickListener { onLoginClick() }

            binding.tvPhone.visibility = View.GONE
            binding.tvAccountAction.visibility = View.GONE
        }
    }

    /**
     * Shows the device id again, then logs out and reloads VIP info before redrawing the login
     * button.
     */
    private fun onLogoutClick() {
        val deviceId = DeviceUtils.getDeviceId(this)
        binding.tvDeviceId.text = deviceId
        LoginUtils.logout(this, loginViewModel) { loadVipInfo { updateLoginButton() } }
    }

    private fun onDeleteAccountClick() {
        // LoginGuard.confirm must pass before the cached phone's account is deleted.
        LoginGuard.confirm(this) {
            // The phone is read at confirm time, and after deletion the VIP info and the login
            // button are refreshed in the same order as for logout.
            val phone = LoginParamsCache.getPhone()
            loginViewModel.deleteAccount(phone, packageName) {
                loadVipInfo { updateLoginButton() }
            }
        }
    }

    private fun onLoginClick() {
        // After login, VIP info is reloaded first, so the redrawn button matches the new account
        // state.
        LoginUtils.login(this) { loadVipInfo { updateLoginButton() } }
    }

    private fun showLookAdDialog() {
        // Only a rewarded ad earns the VIP day; no ad (0) earns nothing.
        AdsManager.showRewardedAd(this, false) { if (it > 0) requestLookAdVip() }
    }

    private fun onPayButtonClick() {
        // 5：看广告领取会员
        if (payType == 5) {
            // Ads may have turned off since the option was shown, so the ad state is checked again
            // before showing the ad.
            if (AdsManager.isAdEnabled() && !AdConfig.isAdBlocked()) {
                showLookAdDialog()
            } else {
                ToastUtils.showToast(R.string.ad_unavailable)
            }
            return
        }

        AppLogger.logDebug(tag, " getUmChannel() " + UmengChannelUtils.getChannel())
        // Vivo requires a cached phone before paying. Without one, login runs first and its
        // callback starts the VIP reload and opens the pay dialog without waiting for the reload
        // to finish. Huawei and all other channels go straight to the dialog.
        if (UmengChannelUtils.isVivoPlatform()) {
            if (!LoginParamsCache.hasPhone()) {
                LoginUtils.login(this) {
                    loadVipInfo { updateLoginButton() }
                    showPayDialog()
                }
            } else {
                showPayDialog()
            }
        } else if (UmengChannelUtils.isHuaweiPlatform()) {
            showPayDialog()
        } else {
            showPayDialog()
        }
    }

    /**
     * Also reached from the intent extra, so payType may be a plan value rather than 5 when the
     * tip is built. On success, reloading both VIP info and admin params rebuilds the plan radios
     * under the new VIP state.
     */
    private fun requestLookAdVip() {
        val appName = DeviceUtils.getAppName(this)
        val deviceId = DeviceUtils.getDeviceId(this)
        val tip = VipInfoCache.buildVipTip(this, payType, "看广告送一天")
        showProgressDialog()
        vipViewModel.checkAppSubject(packageName, appName, deviceId, tip, onSuccess = {
            dismissProgressDialog()
            ToastUtils.showToast(R.string.stringId2131952858)
            loadVipInfo()
            loadAdminParams()
        }, onFail = {
            dismissProgressDialog()
            ToastUtils.showToast(it)
        })
    }

    /**
     * Reads payType, payChannel and price from the fields when called. The created order goes to
     * PaymentConfig.startPay with the same channel.
     */
    private fun requestOrder(
        packageName: String,
        appName: String,
        deviceCode: String,
        payAppId: String,
        tip: String
    ) {
        showProgressDialog()
        vipViewModel.createPayOrder(
            packageName,
            appName,
            deviceCode,
            payType.toString(),
            payChannel.toString(),
            payAppId,
            price,
            tip,
            onSuccess = {
                dismissProgressDialog()
                PaymentConfig.startPay(this, it, payChannel, vipViewModel)
            },
            onFail = {
                dismissProgressDialog()
                ToastUtils.showToast(it)
            })
    }

    /**
     * 直接执行支付流程
     */
    private fun startPaymentFlow() {
        // The app id comes from PaymentConfig, not from the admin parameters. Channel 1 uses
        // Alipay and any other value uses WeChat.
        val appName = DeviceUtils.getAppName(this)
        val payAppId =
            if (payChannel == 1) PaymentConfig.getAlipayAppId() else PaymentConfig.getWechatAppId()
        val payAppIdSafe = payAppId ?: ""
        val tip = VipInfoCache.buildVipTip(this, payType, appName)
        // A null or empty app id becomes empty here, so no order is created and only a toast
        // appears.
        if (payAppIdSafe.isEmpty()) {
            ToastUtils.showToast(R.string.stringId2131952547)
            return
        }
        requestOrder(packageName, appName, DeviceUtils.getDeviceId(this), payAppIdSafe, tip)
    }

    /**
     * 加载管理员参数（价格等）
     */
    private fun loadAdminParams() {
        // Saves the fetched parameters to the cache before rendering them, so other readers of
        // AdminParamsCache see the same values.
        showProgressDialog()
        viewModel.fetchAdminParams(
            packageName,
            onSuccess = { mAdminParams ->
                dismissProgressDialog()
                AdminParamsCache.saveAdminParams(mAdminParams)
                showAdminParams(mAdminParams)
            },
            onFail = { msg ->
                dismissProgressDialog()
                ToastUtils.showToast(msg)
            }
        )
    }

    /**
     * onLoaded runs only on success. On failure a toast appears and callers such as the login
     * flows do not redraw the login button.
     */
    private fun loadVipInfo(onLoaded: () -> Unit = {}) {
        val deviceId = DeviceUtils.getDeviceId(this)
        vipViewModel.queryDeviceStatus(
            deviceId,
            packageName,
            onSuccess = {
                VipInfoCache.saveVipInfo(it)
                binding.tvVipMsg.text = it.vip_msg

                if (!UmengChannelUtils.isGooglePlatform()) {
                    // Outside the Google channel, a permanent VIP has nothing left to buy, so the
                    // pay area is hidden and the VIP agreement link shown.
                    if (it.permanent_vip) {
                        binding.llPayArea.visibility = View.GONE
                        binding.tvVipAgreement.visibility = View.VISIBLE
                    } else {
                        binding.llPayArea.visibility = View.VISIBLE
                        binding.tvVipAgreement.visibility = View.GONE
                    }
                }
                if (it.vip_status) {
                    binding.tvVipStatus.text = resources.getString(R.string.stringId2131952536)
                } else {
                    binding.tvVipStatus.text = resources.getString(R.string.stringId2131952535)
                }
                onLoaded()
            },
            onFail = { ToastUtils.showToast(it) }
        )
    }

    /**
     * Maps a plan to its admin price, for example payType 3 gives month_price_12. Any value
     * outside 1 to 4 leaves price unchanged.
     */
    fun updatePrice(payType: Int, mAdminParams: AdminParams) {

        when (payType) {
            1 -> price = mAdminParams.month_price_1
            2 -> price = mAdminParams.month_price_3
            3 -> price = mAdminParams.month_price_12
            4 -> price = mAdminParams.permanent_price
        }
    }

    /**
     * Once the agreement box is checked, payment starts at once. Otherwise the confirm dialog's OK
     * button checks the box, so later taps skip the dialog.
     */
    fun showPayDialog() {
        if (binding.cbAgreement.isChecked) {
            startPaymentFlow()
            return
        }
        // The message combines the plan's status text with a suffix and is formatted with the
        // current price.
        val payChannelText = VipInfoCache.getVipStatusText(this, payType)
        val titleText = payChannelText + getString(R.string.stringId2131952856)
        val dialogTitle = getString(R.string.stringId2131951947)
        val cancelText = getString(R.string.stringId2131951943)
        val confirmText = String.format(cancelText, titleText, price)
        val okText = getString(R.string.stringId2131951942)
        DialogUtils.showConfirmDialog(
            this,
            R.drawable.ic_vip_dialog,
            dialogTitle,
            confirmText,
            okText,
            onConfirm = {
                binding.cbAgreement.isChecked = true
                startPaymentFlow()
            }
        )
    }

    /**
     * Data loading is left to onResume, so returning from login, share or exchange screens
     * refreshes the VIP status and the prices.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setWhiteStatusBar(this)
        updateLoginButton()
        setupClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Starts two independent requests, and only the admin-params request shows the progress
     * dialog.
     */
    override fun onResume() {
        super.onResume()
        loadVipInfo()
        loadAdminParams()
    }
}
