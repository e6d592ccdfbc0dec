/*
 * Registers the configured WeChat app id with the WeChat SDK each time this receiver gets a
 * broadcast, and skips registration when the id is null or empty.
 */
package com.norbelia.total.activity.pay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import payment.PaymentConfig

abstract class AppRegisterReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // 注册到微信支付


        // 将应用的 appId 注册到微信
        val appId = PaymentConfig.getWechatAppId()
        if (appId?.isNotEmpty() == true) {
            WXAPIFactory.createWXAPI(context, appId, false).registerApp(appId);
        }

    }
}
