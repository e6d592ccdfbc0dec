package com.norbelia.total.bean

/**
 * Reply of the withdrawal check: the payout account if one is bound, the points, the least amount
 * in yuan and how many points make a yuan.
 */
data class WithDrawCheck(
    val is_bind: Boolean = false,
    val account: String = "",
    val real_name: String = "",
    val total_fraction: Long = 0,
    val min_amount: Double = 0.0,
    val fraction_per_yuan: Long = 0,
)
