package com.norbelia.total.utils

import android.content.Context
import kotlin.random.Random

object StringResUtils {
    /**
     * 获取字符串资源，比如 hotId_1, hotId_2, hotId_3,前缀_offset
     * @param prefix 字符串前缀
     * @param offset 字符串前缀之后的偏移量
     * @param limit 字符串资源的限制数量
     */
    fun getResourceString(
        context: Context,
        prefix: String,
        offset: Int = 1,
        limit: Int = 10
    ): String {
        // Picks from offset to offset + limit - 1; the defaults give prefix1 to prefix10. limit
        // must be positive, or nextInt throws.
        val random = offset + Random.nextInt(limit)
        val arrayString = "$prefix$random"
        val identifier = context.resources.getIdentifier(
            arrayString,
            "string",
            context.packageName
        )
        // A missing resource makes getIdentifier return 0, and getString then throws
        // Resources.NotFoundException.
        return context.getString(identifier)
    }
}
