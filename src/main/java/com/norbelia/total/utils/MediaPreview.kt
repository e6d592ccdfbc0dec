package com.norbelia.total.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import network.RetrofitClient

/**
 * Shows an uploaded file in the device's viewer, fetched from the file store (the app's server) by
 * its key.
 */
object MediaPreview {
    fun previewImage(activity: Activity, key: String) = view(activity, key, "image/*")

    fun previewVideo(activity: Activity, key: String) = view(activity, key, "video/*")

    private fun view(activity: Activity, key: String, type: String) =
        activity.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(RetrofitClient.baseUrl() + key), type))
}
