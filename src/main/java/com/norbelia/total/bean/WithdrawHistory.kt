package com.norbelia.total.bean

/**
 * One past withdrawal: amount in yuan, the points it took, the payout account; status 1 is pending.
 */
data class WithdrawHistory(
    val id: Long = 0,
    val amount: Double = 0.0,
    val fraction: Long = 0,
    val account: String = "",
    val status: Int = 0,
    val created_time: String = "",
)
