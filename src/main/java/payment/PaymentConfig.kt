package payment

import android.app.Activity
import android.content.Context
import com.norbelia.total.utils.ActivityNavigator2
import com.norbelia.total.utils.AdminParamsCache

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
        (context as? Activity)?.let { ActivityNavigator2.openVipPage(it) }
    }

    /** After the user dismissed or skipped an ad: the VIP page, to go without ads. */
    fun onAdDismissed(activity: Activity) = openPayment(activity)
}
