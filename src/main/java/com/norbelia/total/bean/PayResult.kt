package com.norbelia.total.bean

/**
 * The result map of an Alipay payment: resultStatus "9000" is paid, "6001" cancelled.
 */
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
    val result: String? = rawResult?.get("result")
}
