package com.norbelia.total.bean

/**
 * One entry of the points history; fraction is negative when points were taken.
 */
data class IntegralHistory(
    val id: Long = 0,
    val subject: String = "",
    val fraction: Long = 0,
    val created_time: String = "",
)
