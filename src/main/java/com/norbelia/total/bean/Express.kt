/*
 * Server reply holding a list of timed entries, empty by default.
 */
package com.norbelia.total.bean

data class Express(
    val data: List<ExpressSubData> = emptyList(),
)
