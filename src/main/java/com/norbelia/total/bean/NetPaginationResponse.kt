package com.norbelia.total.bean

/**
 * One page of a list with the count of all its entries, as the server answers it: data = {list, total}.
 */
class NetPaginationResponse<T>(
    val data: Page<T> = Page(),
) : NetResponse() {
    class Page<T>(val list: List<T> = emptyList(), val total: Int = 0)
}
