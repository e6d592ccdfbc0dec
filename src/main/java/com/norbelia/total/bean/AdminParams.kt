package com.norbelia.total.bean

/**
 * An app's settings on the server: version and download, channels, policies, prices and pay ids.
 */
data class AdminParams(
    val package_name: String = "",
    val name: String = "",
    val version_name: String = "",
    val version_code: Int = 0,
    val apk_file_size: Long = 0,
    val app_desc: String = "",
    val update_str: String = "",
    val down_app_url: String? = null,
    val alias: String? = null,
    val integral_switch: Int = 0,
    val startup_strategy: Int? = null,
    val policy_url: String? = null,
    val help_url: String? = null,
    val registration_number: String? = null,
    val registration_number_alias: String? = null,
    val pay_wechat_app_id: String = "",
    val pay_alipay_app_id: String = "",
    val integral_privileges: String = "",
    val vip_membership_privileges: String = "",
    val month_price_1: Double = 0.0,
    val month_price_3: Double = 0.0,
    val month_price_12: Double = 0.0,
    val permanent_price: Double = 0.0,
)
