package com.norbelia.total.bean

import java.io.Serializable

/**
 * publicity_map is a "|"-separated list of image keys; draw_square 1 adds platform_fee percent.
 */
data class Goods(
    val id: Long = 0,
    val name: String = "",
    val buy_count: Int = 0,
    val content: String? = null,
    val wechat: String = "",
    val lowest_price: Float = 0f,
    val publicity_map: String = "",
    val draw_square: Int = 0,
    val platform_fee: Int = 0,
) : Serializable
