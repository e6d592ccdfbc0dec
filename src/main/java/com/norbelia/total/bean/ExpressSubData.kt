/*
 * One timed entry: a time string and its text, both empty by default.
 */
package com.norbelia.total.bean

data class ExpressSubData(
    val time: String = "",
    val context: String = "",
)
