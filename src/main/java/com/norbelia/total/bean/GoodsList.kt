/*
 * One main goods with its sub-goods list, both with empty defaults.
 */
package com.norbelia.total.bean

data class GoodsList(
    val main: Goods = Goods(),
    val sub: List<SubGoods> = emptyList(),
)
