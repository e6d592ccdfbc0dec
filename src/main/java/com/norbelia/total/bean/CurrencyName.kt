package com.norbelia.total.bean

/**
 * A currency the server knows: its code (CNY, USD ...) and name.
 */
data class CurrencyName(
    val code: String = "",
    val name: String = "",
)
