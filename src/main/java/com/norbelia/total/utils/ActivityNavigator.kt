package com.norbelia.total.utils

import android.content.Context
import android.content.Intent
import com.norbelia.total.activity.AGDebugActivity
import com.norbelia.total.activity.VipOpenActivity
import com.norbelia.total.activity.integral.ExchangeVipActivity
import com.norbelia.total.activity.integral.IntegralActivity
import com.norbelia.total.activity.integral.IntegralSystemActivity
import com.norbelia.total.activity.integral.WithdrawHistoryActivity
import config.PackUtils

object ActivityNavigator {


    fun openDebugPage(context: Context) {
        if (!PackUtils.isDebugEnabled()) {
            return
        }

        val intent = Intent(context, AGDebugActivity::class.java)
        context.startActivity(intent)

    }

    fun openIntegralPage(context: Context) {
        val intent = Intent(context, IntegralActivity::class.java)
        context.startActivity(intent)
    }

    fun openWithdrawHistory(context: Context) {
        val intent = Intent(context, WithdrawHistoryActivity::class.java)
        context.startActivity(intent)
    }

    fun openIntegralSystem(context: Context) {
        val intent = Intent(context, IntegralSystemActivity::class.java)
        context.startActivity(intent)
    }

    fun openExchangeVip(context: Context) {
        val intent = Intent(context, ExchangeVipActivity::class.java)
        context.startActivity(intent)
    }

    fun openVipOpen(context: Context) {
        val intent = Intent(context, VipOpenActivity::class.java)
        context.startActivity(intent)
    }


}
