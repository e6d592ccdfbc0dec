/*
 * A goods variant with its price, stock and an image index.
 */
package com.norbelia.total.bean

data class SubGoods(
    val id: Long = 0,
    val name: String = "",
    val price: Float = 0f,
    val stock: Int = 0,
    val publicity_map_index: Int = 0,
)
