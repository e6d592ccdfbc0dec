/*
 * Reply with one Int flag for a claimed free VIP, 0 by default.
 */
package com.norbelia.total.bean

data class HuaweiOneDayVip(
    val hasClaimedFreeVip: Int = 0,
)
