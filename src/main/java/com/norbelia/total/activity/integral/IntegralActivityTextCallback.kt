/*
 * Adapts an IntegralActivity into a String callback: each result first dismisses the activity's
 * progress dialog, then shows the string as a toast.
 */
package com.norbelia.total.activity.integral

import toast.ToastUtils

internal class IntegralActivityTextCallback(private val activity: IntegralActivity) :
    (String) -> Unit {
    override fun invoke(result: String) = handleResult(result)

    private fun handleResult(result: String) {
        activity.dismissProgressDialog()
        ToastUtils.show(result)
    }
}
