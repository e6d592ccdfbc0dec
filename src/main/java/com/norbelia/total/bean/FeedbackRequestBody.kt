package com.norbelia.total.bean

/**
 * Each entry of files holds an uploaded file's "key" and "isVideo".
 */
data class FeedbackRequestBody(
    val packageName: String,
    val content: String,
    val contact: String?,
    val appName: String,
    val model: String,
    val appVersion: String,
    val androidVersion: String,
    val deviceUniqueId: String,
    val category: String,
    val umengChannel: String?,
    val files: List<Map<String, Any>>,
)
