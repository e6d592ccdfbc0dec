package com.norbelia.total.bean

/**
 * One page of a list; an empty page ends it.
 */
class NetPaginationResponse<T>(
    val data: List<T>,
) : NetResponse()
