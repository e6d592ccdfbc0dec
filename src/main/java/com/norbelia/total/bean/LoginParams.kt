/*
 * Phone number and its area code, neither with a default.
 */
package com.norbelia.total.bean

data class LoginParams(
    val phone: String,
    val areaCode: Int,
)
