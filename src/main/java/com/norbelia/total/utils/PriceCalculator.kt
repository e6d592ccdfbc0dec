package com.norbelia.total.utils

import com.norbelia.total.bean.Goods

object PriceCalculator {
    /**
     *  按原价 × 数量 × 1000 取整计算；draw_square 为 1 时再加上平台费百分比
     *
     * @param originalPrice 原价
     * @param data 商品信息
     * @param quantity 数量
     */
    fun calculatePrice(originalPrice: Float, data: Goods, quantity: Int = 1): Long {
        val totalCents: Long
        if (data.draw_square == 1) {
            // Result is price × quantity × 1000 plus the fee percentage, truncated twice. For
            // example, 10 × 2 × 1000 × (5 + 100) = 2,100,000, and 2,100,000 / 100 gives 21000.
            totalCents = (originalPrice * quantity * 1000 * (data.platform_fee + 100)).toLong() / 100
        } else {
            totalCents = (originalPrice * quantity * 1000).toLong()
        }
        return totalCents
    }

}
