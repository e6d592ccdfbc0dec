package com.norbelia.total.bean

import java.io.Serializable

/**
 * A delivery address; check is 1 for the default address.
 */
data class Receipt(
    val id: Long = 0,
    val name: String = "",
    val phone: String = "",
    val address: String = "",
    val province_city_district: String = "",
    val check: Int = 0,
) : Serializable
