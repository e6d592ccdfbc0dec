/*
 * Reply with a single isFromChina flag, false by default.
 */
package com.norbelia.total.bean

data class IsChina(
    val isFromChina: Boolean = false,
)
