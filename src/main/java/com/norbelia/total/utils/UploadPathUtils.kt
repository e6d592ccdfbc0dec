package com.norbelia.total.utils

import java.util.UUID

/**
 * Keys of files uploaded to the cloud file store: dir/yyyy/MM/dd/HH_mm_ss.suffix, or, when unique,
 * dir/yyyy/MM/dd/<random id>.suffix.
 */
object UploadPathUtils {
    fun buildPath(dir: String, suffix: String, unique: Boolean): String {
        val date = DateUtils.formatDate(System.currentTimeMillis(), if (unique) "yyyy/MM/dd" else "yyyy/MM/dd/HH_mm_ss")
        return "$dir/$date" + (if (unique) "/${UUID.randomUUID()}" else "") + ".$suffix"
    }
}
