package com.norbelia.total.bean

import java.io.Serializable

/**
 * status: 1 to ship, 2 shipped, 3 received.
 */
data class GoodsOrder(
    val id: Long = 0,
    val goods_id: Long = 0,
    val name: String = "",
    val sub_name: String = "",
    val goods_icon_key: String = "",
    val deal_integral: Long = 0,
    val count: Int = 0,
    val out_trade_no: String = "",
    val tracking_number: String = "",
    val courier_company: String = "",
    val courier_company_code: String = "",
    val receipt_name: String = "",
    val receipt_phone: String = "",
    val receipt_area: String = "",
    val receipt_address: String = "",
    val created_time: String = "",
    val transaction_time: String = "",
    val develivery_time: String = "",
    var status: Int = 0,
) : Serializable
