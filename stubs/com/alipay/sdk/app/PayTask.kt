// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), a billing service that cannot be had
// here. No payment can be made through it: every payV2 answers resultStatus "6001", the user cancelled.
// Only a test may set another answer, through resultStatus.
package com.alipay.sdk.app

import android.app.Activity

class PayTask(activity: Activity) {
    fun payV2(orderInfo: String, isShowPayLoading: Boolean): Map<String, String> =
        mapOf("resultStatus" to resultStatus, "result" to "", "memo" to "")

    companion object {
        @JvmStatic
        var resultStatus = "6001"
    }
}
