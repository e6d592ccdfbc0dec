/*
 * A feedback's attached file: an Int video flag and its stored key.
 */
package com.norbelia.total.bean

data class FeedbackFilesType(
    val isVideo: Int,
    val qiniuKey: String,
)
