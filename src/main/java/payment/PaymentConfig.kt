package payment

import android.app.Activity
import android.content.Context
import app.support.PayHandler
import com.alipay.sdk.app.PayTask
import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.utils.ActivityNavigator
import com.norbelia.total.utils.AdminParamsCache
import com.norbelia.total.viewmodel.AGVIpViewModel
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlin.concurrent.thread

/**
 * Payment switches from the admin params: payment is on when the server names an Alipay or a
 * WeChat pay app id; the first pay platform is Alipay, the second WeChat.
 */
object PaymentConfig {
    fun getAlipayAppId(): String? = AdminParamsCache.getAdminParams()?.pay_alipay_app_id
    fun getWechatAppId(): String? = AdminParamsCache.getAdminParams()?.pay_wechat_app_id
    fun firstPayPlatform(): String? = getAlipayAppId()
    fun secondPayPlatform(): String? = getWechatAppId()

    fun isPayEnabled(): Boolean = !getAlipayAppId().isNullOrEmpty() || !getWechatAppId().isNullOrEmpty()
    fun isPaymentEnabled(): Boolean = isPayEnabled()
    fun isVipEnabled(): Boolean = isPayEnabled()
    fun isEnabled(): Boolean = isPayEnabled()
    fun isPaid(): Boolean = isPayEnabled()
    fun isAiEnabled(): Boolean = isPayEnabled()

    /** Opens the VIP page, where the user can pay to remove ads. */
    fun openPayment(context: Context) {
        (context as? Activity)?.let { ActivityNavigator.openVipPage(it) }
    }

    /** After the user dismissed or skipped an ad: the VIP page, to go without ads. */
    fun onAdDismissed(activity: Activity) = openPayment(activity)

    /**
     * Pays an order the server created: payType 1 through Alipay, whose answer PayHandler reads;
     * else through WeChat, whose answer comes back to WXPayEntryActivity. Either way the server
     * alone tells, when asked afterwards, whether VIP or points were bought.
     */
    fun launchPayment(activity: Activity, detail: CourseSkuCodeDetail, payType: Int, vipViewModel: AGVIpViewModel) {
        if (payType == 1) {
            val handler = PayHandler(activity, vipViewModel)
            // The Alipay SDK blocks until the user has paid or given up, so it runs off the main thread.
            thread { handler.obtainMessage(1001, PayTask(activity).payV2(detail.courseSkuCode, true)).sendToTarget() }
        } else {
            WXAPIFactory.createWXAPI(activity, detail.appid).sendReq(PayReq().apply {
                appId = detail.appid
                partnerId = detail.mch_id
                prepayId = detail.prepay_id
                packageValue = detail.package_value
                nonceStr = detail.nonce_str
                timeStamp = detail.timestamp
                sign = detail.sign
                extData = detail.courseSkuCode
            })
        }
    }

    /** The VIP page's name for launchPayment: payChannel 1 is Alipay, 2 WeChat. */
    fun startPay(activity: Activity, detail: CourseSkuCodeDetail, payChannel: Int, vipViewModel: AGVIpViewModel) =
        launchPayment(activity, detail, payChannel, vipViewModel)
}
