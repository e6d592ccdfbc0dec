/*
 * Reply carrying one token string, uptoken, empty by default.
 */
package com.norbelia.total.bean

data class UserQiniuToken(
    val uptoken: String = "",
)
