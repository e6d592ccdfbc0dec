/*
 * VIP status, a permanent flag and a message; false and empty by default.
 */
package com.norbelia.total.bean

data class VIPInfo(
    val vip_status: Boolean = false,
    val permanent_vip: Boolean = false,
    val vip_msg: String = "",
)
