package com.norbelia.total.viewmodel

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import config.ServerConfig
import com.qiniu.android.storage.UploadOptions
import net.ellazo.QiniuApi
import network.RetrofitClient
import java.io.File

/**
 * Uploads a file to the cloud file store under path, with an upload token from the server, and
 * hands back the stored key. Not in the DI graph, so it is built with no arguments.
 */
class AGFileViewModel : BaseNetViewModel() {

    private val api = RetrofitClient.getRetrofit(RetrofitClient.baseUrl()).create(QiniuApi::class.java)

    fun uploadFileByBig(
        activity: Activity, owner: LifecycleOwner, file: File, path: String,
        onSuccess: (String) -> Unit, onError: (String) -> Unit, onProgress: (Int) -> Unit,
    ) = launchNetRequest(
        request = { api.getUpToken(BUCKET) },
        onSuccess = { token ->
            val options = UploadOptions(emptyMap(), null, false, { _, percent -> onProgress((percent * 100).toInt()) }, null)
            UploadManager(Configuration.Builder().zone(FixedZone.zone0).urlConverter(ServerConfig.uploadHost).build()).put(file, path, token.data.uptoken, { key, info, _ ->
                if (info.isOK) onSuccess(key) else onError(info.error ?: info.toString())
            }, options)
        },
        onError = { _, msg -> onError(msg) }
    )

    private companion object {
        // The bucket the feedback uploads use too.
        const val BUCKET = "anguo-private"
    }
}
