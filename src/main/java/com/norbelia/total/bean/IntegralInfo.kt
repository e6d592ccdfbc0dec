/*
 * Points total, check-in status and rank, all zero by default.
 */
package com.norbelia.total.bean

data class IntegralInfo(
    val total_fraction: Long = 0,
    val check_in_status: Int = 0,
    val rank: Int = 0,
)
