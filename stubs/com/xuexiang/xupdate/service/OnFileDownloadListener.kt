// Stand-in for XUpdate's download listener (see ../XUpdate.kt). onCompleted returns whether XUpdate
// should install the file itself.
package com.xuexiang.xupdate.service

import java.io.File

interface OnFileDownloadListener {
    fun onStart()
    fun onProgress(progress: Float, total: Long)
    fun onCompleted(file: File): Boolean
    fun onError(throwable: Throwable)
}
