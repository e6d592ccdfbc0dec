// Stand-in for XUpdate's HTTP service interface (see ../XUpdate.kt): the app supplies the implementation.
package com.xuexiang.xupdate.proxy

import java.io.File

interface IUpdateHttpService {
    fun asyncGet(url: String, params: Map<String, Any>, callBack: Callback)
    fun asyncPost(url: String, params: Map<String, Any>, callBack: Callback)
    fun download(url: String, path: String, fileName: String, callback: DownloadCallback)
    fun cancelDownload(url: String)

    interface Callback {
        fun onSuccess(result: String)
        fun onError(throwable: Throwable)
    }

    interface DownloadCallback {
        fun onStart()
        fun onProgress(progress: Float, total: Long)
        fun onSuccess(file: File)
        fun onError(throwable: Throwable)
    }
}
