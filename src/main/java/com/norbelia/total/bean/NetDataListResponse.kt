/*
 * Reply envelope whose data is a list, alongside NetResponse's code and message.
 */
package com.norbelia.total.bean

class NetDataListResponse<T>(
    val data: List<T>,
) : NetResponse()
