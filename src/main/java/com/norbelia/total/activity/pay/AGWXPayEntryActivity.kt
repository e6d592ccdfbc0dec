/*
 * Handles the WeChat pay SDK's callback. onCreate and onNewIntent pass the incoming intent to an
 * IWXAPI built from the configured app id, and the SDK then calls onReq or onResp. onResp logs the
 * order data and shows a toast for the pay result. On success it also asks the view model for the
 * device status and caches the returned VIP info, and then the activity closes. The api field is
 * only set when the app id is non-empty, so onNewIntent checks it before use.
 */
package com.norbelia.total.activity.pay

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.norbelia.total.R
import com.norbelia.total.utils.AppLogger
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.VipInfoCache
import com.norbelia.total.viewmodel.AGVIpViewModel
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import payment.PaymentConfig
import dagger.hilt.android.AndroidEntryPoint
import toast.ToastUtils

@AndroidEntryPoint
open class AGWXPayEntryActivity : IWXAPIEventHandler, Hilt_AGWXPayEntryActivity() {

    private val logTag = "WXEntryActivity"
    val viewModel: AGVIpViewModel by viewModels()

    // 声明变量
    lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a null or empty app id, api stays uninitialised and no callback is dispatched, so
        // nothing here calls finish and the activity stays open.
        PaymentConfig.getWechatAppId()?.takeIf { it.isNotEmpty() }?.let {
            api = WXAPIFactory.createWXAPI(this, it)
            api.handleIntent(intent, this@AGWXPayEntryActivity)
        }
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest intent, and the isInitialized check
        // avoids reading the lateinit api when onCreate never set it.
        setIntent(intent)
        if (::api.isInitialized) {
            api.handleIntent(intent, this)
        }
    }

    // 处理微信发出的向第三方应用请求的事件。
    override fun onReq(baseReq: BaseReq) {
    }

    // 判断微信支付的结果，如果成功则给用户提示
    override fun onResp(baseResp: BaseResp) {
        val resp = baseResp as PayResp
        // extData is logged as the order id, together with the prepay id and return key below.
        val orderId = resp.extData
        AppLogger.logDebug(logTag, "order_id $orderId")
        AppLogger.logDebug(logTag, "order_id prepayId ${resp.prepayId}")
        AppLogger.logDebug(logTag, "order_id returnKey ${resp.returnKey}")

        when (baseResp.type) {
            ConstantsAPI.COMMAND_PAY_BY_WX -> {
                when (baseResp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        ToastUtils.showResource(R.string.wx_pay_succ)
                        //支付成功查询服务器设备接口
                        viewModel.queryDeviceStatus(
                            DeviceUtils.getDeviceId(this),
                            packageName,
                            {
                                // Only the success callback caches anything; the failure callback
                                // is empty, so a failed query leaves the cached VIP info
                                // unchanged.
                                VipInfoCache.saveVipInfo(it)
                            },
                            {}
                        )
                    }
                    BaseResp.ErrCode.ERR_USER_CANCEL -> ToastUtils.showResource(R.string.wx_pay_cancel)
                    BaseResp.ErrCode.ERR_COMM -> ToastUtils.showResource(R.string.wx_pay_failed)
                }
                // Runs for every pay response, including error codes not matched above, which
                // close without any toast.
                finish()
            }
        }
    }
}
