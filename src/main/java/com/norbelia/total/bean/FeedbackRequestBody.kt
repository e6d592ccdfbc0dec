package com.norbelia.total.bean

import com.google.gson.annotations.SerializedName

/**
 * Each entry of files holds an uploaded file's "key" and "isVideo".
 */
data class FeedbackRequestBody(
    @SerializedName("package_name") val packageName: String,
    val content: String,
    val contact: String?,
    @SerializedName("app_name") val appName: String,
    val model: String,
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("android_version") val androidVersion: String,
    @SerializedName("device_unique_id") val deviceUniqueId: String,
    val category: String,
    @SerializedName("umeng_channel") val umengChannel: String?,
    val files: List<Map<String, Any>>,
)
