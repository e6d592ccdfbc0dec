package com.norbelia.total.bean

/**
 * One feedback the device has sent, as the feedback list shows it.
 */
data class FeedbackItem(
    val id: Long = 0,
    val content: String = "",
    val contact: String? = null,
    val category: String? = null,
    val created_time: String = "",
    val files: List<FeedbackFilesType> = emptyList(),
)
