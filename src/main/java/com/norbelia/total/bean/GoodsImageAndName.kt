/*
 * A name that may be reassigned, paired with an image URL that may be null.
 */
package com.norbelia.total.bean

data class GoodsImageAndName(
    var name: String,
    val imageUrl: String?,
)
