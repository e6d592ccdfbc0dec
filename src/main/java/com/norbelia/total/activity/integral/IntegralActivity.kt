/*
 * Shows the user's point balance and rank, and lets them earn points by checking in or watching a
 * rewarded ad, or buy points through a paid order. The checked price option is stored in `price`,
 * and that value decides what the submit button does: 20 submits a check-in task, 30 plays a
 * rewarded ad and submits its reward, and any other value goes through agreement confirmation, an
 * optional login, an order request and a payment launch. Each onResume reloads the points record
 * and the admin params. These set the check-in state, the rank row and which pay-method radios are
 * visible. `mBinding` must be inflated in onCreate before any other method touches views.
 */
package com.norbelia.total.activity.integral

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.ads.AdConfig
import app.ads.AdsManager
import com.norbelia.total.R
import com.norbelia.total.activity.VipOpenActivity
import com.norbelia.total.activity.goods.GiftExchangeActivity
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.IntegralInfo
import com.norbelia.total.databinding.ActivityIntegralBinding
import com.norbelia.total.utils.AdminParamsCache
import com.norbelia.total.utils.AppLogger
import com.norbelia.total.utils.ClipboardHelper
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.FeatureFlags
import com.norbelia.total.utils.LoginParamsCache
import com.norbelia.total.utils.LoginUtils
import com.norbelia.total.utils.PackageInfoHelper
import com.norbelia.total.utils.StatusBarHelper
import com.norbelia.total.utils.UmengChannelUtils
import com.norbelia.total.utils.WebHelper
import com.norbelia.total.viewmodel.AGIntegralViewModel
import com.norbelia.total.viewmodel.AGVIpViewModel
import com.norbelia.total.viewmodel.AGViewModel
import toast.ToastUtils
import payment.PaymentConfig
import dialog.DialogUtils

class IntegralActivity : Hilt_IntegralActivity() {

    /**
     * Each view model is created lazily on first access and is scoped to this activity, so it
     * survives configuration changes.
     */
    val viewModel: AGViewModel by viewModels()
    val vipViewModel: AGVIpViewModel by viewModels()
    val integralViewModel: AGIntegralViewModel by viewModels()

    private val tag = "IntegralActivity"

    /**
     * Holds 1 or 2 from payTypeRadioGroup. A value of 1 picks firstPayPlatform() in payForOrder
     * and any other value picks secondPayPlatform(). It is also passed as a string to the order
     * request and as an int to launchPayment.
     */
    var payType: Int = 1
    /**
     * The checked option's value in points. It stays 0 until the user checks an option.
     */
    private var price = 0L
    /**
     * Set from check_in_status == 1 each time the points record loads. It controls whether the
     * check-in radio is shown.
     */
    var isCheckedIn = false

    /**
     * Assigned only in the queryRecords success callback, so reading it before the first
     * successful load throws UninitializedPropertyAccessException.
     */
    lateinit var integralInfo: IntegralInfo
    lateinit var mBinding: ActivityIntegralBinding

    /**
     * 更新签到及 AI 选项的显示与选中状态。
     */
    private fun updateAiRadioButtons() {
        // The check-in option is shown and preselected only while isCheckedIn is true. Otherwise
        // it is hidden and unchecked, so a hidden option cannot stay selected.
        if (isCheckedIn) {
            mBinding.checkInRadio.visibility = View.VISIBLE
            mBinding.checkInRadio.isChecked = true
        } else {
            mBinding.checkInRadio.visibility = View.GONE
            mBinding.checkInRadio.isChecked = false
        }
        when {
            PaymentConfig.isAiEnabled() -> {
                mBinding.aiRadio2.isChecked = true
                mBinding.aiRadio2.visibility = View.VISIBLE
                mBinding.aiRadio3.visibility = View.VISIBLE
                mBinding.aiRadio4.visibility = View.VISIBLE
            }
            AdsManager.isAdEnabled() && !AdConfig.isVipUser() -> {
                mBinding.aiRadio1.isChecked = true
            }
            else -> {
                mBinding.aiRadio1.visibility = View.GONE
                mBinding.aiRadio2.visibility = View.GONE
                mBinding.aiRadio3.visibility = View.GONE
                mBinding.aiRadio4.visibility = View.GONE
            }
        }
    }

    /**
     * 绑定所有点击监听器。
     */
    private fun setupClickListeners() {
        // On this channel the agreement row is hidden and the box is prechecked, so payWithConfirm
        // goes straight to payForOrder without the dialog.
        if (UmengChannelUtils.isGooglePlatform()) {
            mBinding.agreementLayout.visibility = View.GONE
            mBinding.agreementCheckBox.isChecked = true
        }
        mBinding.giftExchangeButton.setOnClickListener { openGiftExchange() }
        mBinding.exchangeVipButton.setOnClickListener { openExchangeVip() }
        mBinding.openVipButton.setOnClickListener { openVipOpen() }
        mBinding.backButton.setOnClickListener { closePage() }
        mBinding.detailButton.setOnClickListener { openIntegralDetail() }
        mBinding.priceRadioGroup.setOnCheckedChangeListener { _, checkedId -> onPriceSelected(checkedId) }
        mBinding.payTypeRadioGroup.setOnCheckedChangeListener { _, checkedId -> onPayTypeSelected(checkedId) }
        // This runs from onCreate, before any points record has loaded, so isCheckedIn is still
        // false and the check-in radio starts hidden.
        updateAiRadioButtons()
        mBinding.submitButton.setOnClickListener { onPayClick() }
    }

    private fun openGiftExchange() {
        val intent = Intent(this, GiftExchangeActivity::class.java)
        startActivity(intent)
    }

    private fun openExchangeVip() {
        val intent = Intent(this, ExchangeVipActivity::class.java)
        startActivity(intent)
    }

    private fun openVipOpen() {
        val intent = Intent(this, VipOpenActivity::class.java)
        startActivity(intent)
    }

    private fun closePage() {
        finish()
    }

    private fun openIntegralDetail() {
        startActivity(Intent(this, IntegralDetailActivity::class.java))
    }

    /**
     * Options 20 and 30 are free actions, so they hide the pay-type group and the agreement row.
     * Options 1000, 15000 and 50000 show the pay types, and they show the agreement row except on
     * the isGooglePlatform channel. An unknown id leaves price and the views unchanged.
     */
    private fun onPriceSelected(checkedId: Int) {
        when (checkedId) {
            R.id.integralOption20 -> {
                price = 20L
                mBinding.payTypeRadioGroup.visibility = View.GONE
                mBinding.submitButton.text = resources.getString(R.string.integral_check_in)
                mBinding.agreementLayout.visibility = View.GONE
            }
            R.id.integralOption30 -> {
                AppLogger.logDebug(tag, "B:选中了1 ")
                price = 30L
                mBinding.payTypeRadioGroup.visibility = View.GONE
                mBinding.submitButton.text = resources.getString(R.string.integral_watch_ad)
                mBinding.agreementLayout.visibility = View.GONE
            }
            R.id.integralOption1000 -> {
                price = 1000L
                mBinding.payTypeRadioGroup.visibility = View.VISIBLE
                mBinding.submitButton.text = resources.getString(R.string.integral_pay)
                if (!UmengChannelUtils.isGooglePlatform()) {
                    mBinding.agreementLayout.visibility = View.VISIBLE
                }
            }
            R.id.integralOption15000 -> {
                price = 15000L
                mBinding.payTypeRadioGroup.visibility = View.VISIBLE
                mBinding.submitButton.text = resources.getString(R.string.integral_pay)
                if (!UmengChannelUtils.isGooglePlatform()) {
                    mBinding.agreementLayout.visibility = View.VISIBLE
                }
            }
            R.id.integralOption50000 -> {
                price = 50000L
                mBinding.payTypeRadioGroup.visibility = View.VISIBLE
                mBinding.submitButton.text = resources.getString(R.string.integral_pay)
                if (!UmengChannelUtils.isGooglePlatform()) {
                    mBinding.agreementLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * An id outside the two options leaves payType at its previous value.
     */
    private fun onPayTypeSelected(checkedId: Int) {
        when (checkedId) {
            R.id.payTypeOption1 -> {
                payType = 1
                AppLogger.logDebug(tag, "payt_tyoe: $payType")
            }
            R.id.payTypeOption2 -> {
                payType = 2
                AppLogger.logDebug(tag, "payt_tyoe: $payType")
            }
        }
    }

    /**
     * The privileges text is only ever hidden here, never made visible again, when the admin
     * params have no privileges string.
     */
    private fun showAdminParams(adminParams: AdminParams) {
        mBinding.privilegesText.text = adminParams.integral_privileges
        if (adminParams.integral_privileges.isNullOrEmpty()) {
            mBinding.privilegesText.visibility = View.GONE
        }
        // aiRadio1 uses the same ads-on and not-VIP condition as updateAiRadioButtons, but its
        // visibility is set here after every admin-params load.
        mBinding.aiRadio1.visibility = if (AdsManager.isAdEnabled() && !AdConfig.isVipUser()) View.VISIBLE else View.GONE
        val alipayAppId = adminParams.pay_alipay_app_id
        val wechatAppId = adminParams.pay_wechat_app_id
        // When exactly one pay app id is non-empty, only its radio is shown and checked. When both
        // ids are set, or neither is, the radios keep their current state.
        when {
            alipayAppId.isNotEmpty() && wechatAppId.isEmpty() -> {
                mBinding.alipayRadio.visibility = View.VISIBLE
                mBinding.wechatRadio.visibility = View.GONE
                mBinding.alipayRadio.isChecked = true
            }
            alipayAppId.isEmpty() && wechatAppId.isNotEmpty() -> {
                mBinding.alipayRadio.visibility = View.GONE
                mBinding.wechatRadio.visibility = View.VISIBLE
                mBinding.wechatRadio.isChecked = true
            }
            else -> Unit
        }
        mBinding.agreementText.setOnClickListener { openAgreement() }
    }

    private fun openAgreement() {
        WebHelper.openAgreement(this)
    }

    /**
     * On success this fills the total, the check-in state and the rank. On failure it only shows
     * the error as a toast, so the old values stay on screen.
     */
    private fun loadIntegralInfo(deviceId: String) {
        val appId = packageName
        val appName = PackageInfoHelper.getAppLabel(this)
        integralViewModel.queryRecords(
            deviceId, appId, appName,
            { result ->
                integralInfo = result
                mBinding.totalPointsText.text = result.total_fraction.toString()
                isCheckedIn = result.check_in_status == 1
                updateAiRadioButtons()
                // The latest total is handed to FeatureFlags on every successful load.
                FeatureFlags.recordFraction(result.total_fraction)
                // A rank of 0 or below hides the rank row, and a positive rank shows it with its
                // number.
                if (result.rank > 0) {
                    mBinding.rankLayout.visibility = View.VISIBLE
                    mBinding.rankText.text = result.rank.toString()
                } else {
                    mBinding.rankLayout.visibility = View.GONE
                }
            },
            { error -> ToastUtils.showToast(error) }
        )
    }

    private fun copyDeviceId(deviceId: String) {
        ClipboardHelper.copyToClipboard(this, deviceId)
        ToastUtils.showToast(R.string.copy_success)
    }

    private fun requestPayOrder(
        appId: String,
        appName: String,
        deviceId: String,
        price: Long,
        aliPayOrWeChatPay: String,
        paySubject: String,
        vipViewModel: AGVIpViewModel
    ) {
        showProgressDialog()
        // The progress dialog is dismissed in both callbacks. The amount sent alongside the price
        // is this.price / 1000 using integer division, for example 15000 gives 15 and 1000 gives
        // 1. On success the returned order detail, payType and vipViewModel go to
        // PaymentConfig.launchPayment.
        integralViewModel.requestPayOrder(
            appId,
            appName,
            deviceId,
            price,
            payType.toString(),
            aliPayOrWeChatPay,
            this.price / 1000,
            paySubject,
            { detail ->
                dismissProgressDialog()
                PaymentConfig.launchPayment(
                    activity = this,
                    detail = detail,
                    payType = payType,
                    vipViewModel = vipViewModel
                )
            },
            { error ->
                dismissProgressDialog()
                ToastUtils.showToast(error)
            }
        )
    }

    private fun payForOrder(vipViewModel: AGVIpViewModel, price: Long) {
        AppLogger.logDebug(tag, "payForOrder")
        val appId = packageName
        val appName = DeviceUtils.getAppName(this)
        // A null platform id becomes "", so the empty check below catches both a missing and a
        // blank id.
        val payAppId = when (payType) {
            1 -> PaymentConfig.firstPayPlatform()
            else -> PaymentConfig.secondPayPlatform()
        } ?: ""
        // The subject is the prefix, a dash, the price followed by the unit string, another dash
        // and the suffix. For price 15000 it reads as prefix-15000unit-suffix.
        val paySubject = "${resources.getString(R.string.pay_subject_prefix)}-$price${resources.getString(R.string.integral_unit)}-${resources.getString(R.string.pay_subject_suffix)}"
        // Without a pay app id, only a toast is shown and no order request is made.
        if (payAppId.isEmpty()) {
            ToastUtils.showToast(R.string.pay_platform_missing)
            return
        }
        requestPayOrder(appId, appName, DeviceUtils.getDeviceId(this), price, payAppId, paySubject, vipViewModel)
    }

    /**
     * Payment only goes ahead once the agreement box is checked. If it is not checked, a confirm
     * dialog is shown whose message is filled with this.price and this.price / 1000 as a double,
     * for example 15000 and 15.0.
     */
    fun payWithConfirm(mAGVipViewModel: AGVIpViewModel, price: Long) {
        AppLogger.logDebug(tag, "payForAgreepayForOrder")
        if (mBinding.agreementCheckBox.isChecked) {
            payForOrder(mAGVipViewModel, price)
        } else {
            DialogUtils.showConfirmDialog(
                this,
                R.drawable.dialog_icon,
                getString(R.string.agreement_dialog_title),
                String.format(getString(R.string.agreement_dialog_message), this.price, (this.price / 1000).toDouble()),
                getString(R.string.agreement_dialog_confirm),
                null,
                {
                    // Checking the box here means later payments from this screen skip the dialog.
                    mBinding.agreementCheckBox.isChecked = true
                    payForOrder(mAGVipViewModel, price)
                }
            )
        }
    }

    /**
     * The binding must be inflated and set as the content before setupClickListeners, because
     * every listener and the radio updates go through mBinding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setWhiteStatusBar(this)
        mBinding = ActivityIntegralBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setupClickListeners()
    }

    /**
     * Runs every time the screen returns to the front, including after the payment or another page
     * closes, and also when the success callbacks in onPayClick call it directly. Each run
     * re-reads the device id, rebinds the copy button, reloads the points record and fetches admin
     * params. The progress dialog only covers the admin-params request.
     */
    override fun onResume() {
        super.onResume()
        val deviceId = DeviceUtils.getDeviceId(this)
        mBinding.deviceIdText.text = deviceId
        mBinding.aiRadio2.visibility = if (PaymentConfig.isAiEnabled()) View.VISIBLE else View.GONE
        mBinding.aiRadio3.visibility = if (PaymentConfig.isAiEnabled()) View.VISIBLE else View.GONE
        mBinding.aiRadio4.visibility = if (PaymentConfig.isAiEnabled()) View.VISIBLE else View.GONE
        mBinding.copyDeviceIdButton.setOnClickListener { copyDeviceId(deviceId) }
        loadIntegralInfo(deviceId)
        showProgressDialog()
        viewModel.fetchAdminParams(
            appId = packageName,
            onSuccess = { adminParams ->
                dismissProgressDialog()
                AdminParamsCache.saveAdminParams(adminParams)
                showAdminParams(adminParams)
            },
            onFail = { msg ->
                dismissProgressDialog()
                ToastUtils.showToast(msg)
            }
        )
    }

    private fun onPayClick() {
        AppLogger.logDebug(tag, "setOnClickListener")
        // When points are disabled by FeatureFlags, the tap does nothing and shows no message.
        if (!FeatureFlags.isIntegralEnabled()) return
        AppLogger.logDebug(tag, "setOnClickListener 2")
        val selectedPrice = price
        // The current price is copied once, so the login callback below pays with the value that
        // was selected at tap time.
        when (selectedPrice) {
            // The check-in task uses the check-in string resource as its request id. On success it
            // hides the check-in radio and refreshes the screen.
            20L -> {
                val tag = resources.getString(R.string.integral_check_in)
                val appId = packageName
                val appName = DeviceUtils.getAppName(this)
                val deviceId = DeviceUtils.getDeviceId(this)
                showProgressDialog()
                integralViewModel.submitIntegralTask(
                    integral = 20L,
                    devid = deviceId,
                    requestId = tag,
                    appId = appId,
                    appName = appName,
                    onSuccess = {
                        dismissProgressDialog()
                        val msg = String.format(resources.getString(R.string.integral_gained_format), 20L)
                        ToastUtils.showToast(msg)
                        mBinding.checkInRadio.visibility = View.GONE
                        loadIntegralInfo(DeviceUtils.getDeviceId(this))
                        onResume()
                    },
                    textCallback = IntegralActivityTextCallback(this)
                )
            }
            // The rewarded ad is offered only when ads are enabled and the user is not VIP.
            // Otherwise a toast explains that no ad is available.
            30L -> {
                if (AdsManager.isAdEnabled() && !AdConfig.isVipUser()) {
                    showProgressDialog()
                    // A result greater than 0 is taken as the number of points earned. For
                    // example, a result of 30 submits an integral of 30L with the ad-reward string
                    // as the request id. A result of 0 or less only closes the progress dialog.
                    AdsManager.showRewardedAd(this, false) { result ->
                        if (result > 0) {
                            val tag = resources.getString(R.string.ad_reward_tag)
                            val integral = result.toLong()
                            val appId = packageName
                            val appName = DeviceUtils.getAppName(this)
                            val deviceId = DeviceUtils.getDeviceId(this)
                            showProgressDialog()
                            integralViewModel.submitIntegralTask(
                                integral = integral,
                                devid = deviceId,
                                requestId = tag,
                                appId = appId,
                                appName = appName,
                                onSuccess = {
                                    dismissProgressDialog()
                                    val msg = String.format(resources.getString(R.string.integral_gained_format), integral)
                                    ToastUtils.showToast(msg)
                                    onResume()
                                },
                                textCallback = IntegralActivityTextCallback(this)
                            )
                            // These run right after the submit request is issued, not after it
                            // completes. The success callback closes its own dialog again later.
                            updateAiRadioButtons()
                            dismissProgressDialog()
                        } else {
                            dismissProgressDialog()
                        }
                    }
                } else {
                    ToastUtils.showToast(R.string.ad_unavailable)
                }
            }
            else -> {
                // On this channel a stored phone number is required before paying. Without one,
                // LoginUtils.login runs first and payWithConfirm is called from its callback.
                if (UmengChannelUtils.isVivoPlatform()) {
                    AppLogger.logDebug(tag, "setOnClickListener 3")
                    if (LoginParamsCache.hasPhone()) {
                        AppLogger.logDebug(tag, "setOnClickListener 6")
                        payWithConfirm(vipViewModel, selectedPrice)
                    } else {
                        AppLogger.logDebug(tag, "setOnClickListener 4")
                        LoginUtils.login(this) {
                            AppLogger.logDebug(tag, "setOnClickListener 5")
                            payWithConfirm(vipViewModel, selectedPrice)
                        }
                    }
                } else {
                    payWithConfirm(vipViewModel, selectedPrice)
                }
            }
        }
    }
}
