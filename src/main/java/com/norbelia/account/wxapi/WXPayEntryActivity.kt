package com.norbelia.account.wxapi

import com.norbelia.total.activity.pay.AGWXPayEntryActivity
import com.norbelia.total.activity.pay.AppRegisterReceiver

/** The activity WeChat opens with a payment result: <application id>.wxapi.WXPayEntryActivity. */
class WXPayEntryActivity : AGWXPayEntryActivity()

/** Registers the app with WeChat when WeChat asks apps to (its refresh broadcast). */
class WXAppRegisterReceiver : AppRegisterReceiver()
