package com.norbelia.total.bean

/**
 * Envelope of every server reply: code 20000 is success, 40000 an error whose message is shown.
 */
open class NetResponse(
    val code: Int = 0,
    val message: String = "",
)
