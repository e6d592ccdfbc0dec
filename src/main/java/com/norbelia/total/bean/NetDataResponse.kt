/*
 * Reply envelope whose data is one value of T, alongside the code and message.
 */
package com.norbelia.total.bean

class NetDataResponse<T>(
    val data: T,
) : NetResponse()
