/*
 * Turns payment-result messages into user feedback: a message with what 1001 carries a string map
 * wrapped in PayResult; status 9000 shows a success toast and refreshes the device's VIP status
 * into VipInfoCache, 6001 shows a cancel toast, and other statuses or message ids are ignored.
 */
package app.support

import android.app.Activity
import android.os.Handler
import android.os.Message
import com.norbelia.total.R
import com.norbelia.total.bean.PayResult
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.LogUtils
import com.norbelia.total.utils.VipInfoCache
import com.norbelia.total.viewmodel.AGVIpViewModel
import toast.ToastUtils
import java.lang.ref.WeakReference

class PayHandler(activity: Activity, private val agVIPModel: AGVIpViewModel) : Handler() {
    private val logTag = "PayHandler"
    /**
     * Held weakly so queued messages do not keep the activity alive; once it is collected,
     * messages are dropped at the check below.
     */
    private val activityRef = WeakReference(activity)

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val activity = activityRef.get() ?: return
        when (msg.what) {
            1001 -> {
                // msg.obj must be a Map, otherwise this cast throws ClassCastException.
                val payResult = PayResult(msg.obj as Map<String, String>)

                payResult.getResult()

                LogUtils.logDebug(logTag, "result:${payResult.result}")
                LogUtils.logDebug(logTag, "resultStatus:${payResult.resultStatus}")
                LogUtils.logDebug(logTag, "resultStatus:${payResult}")

                val resultStatus = payResult.resultStatus

                // 判断resultStatus 为9000则代表支付成功
                if (resultStatus == "9000") {
                    ToastUtils.show(R.string.vip_pay_success)
                    // On success the fetched VIP info is cached; the trailing failure callback is
                    // empty, so a failed query leaves the cache as it was without notice.
                    agVIPModel.queryDeviceStatus(
                        deviceId = DeviceUtils.getDeviceId(activity),
                        packageName = activity.packageName,
                        onSuccess = { vipInfo ->
                            VipInfoCache.saveVipInfo(vipInfo)
                        }
                    ) {

                    }

                } else if (resultStatus == "6001") {
                    ToastUtils.show(R.string.vip_pay_cancel)
                }
            }

            else -> {}
        }
    }
}
