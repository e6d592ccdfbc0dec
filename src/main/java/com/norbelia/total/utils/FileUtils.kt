/*
 * Builds the log and crash directory paths under the root that StorageDirProvider returns.
 * clearExpiredCache uses these paths to delete files older than seven days. formatSize turns a
 * byte count into a readable string with two decimals.
 */
package com.norbelia.total.utils

import android.app.Application
import android.content.Context
import storage.StorageDirProvider
import java.io.File

object FileUtils {

    private const val TAG = "AGFileUtils"

    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
     */
    private const val MAX_FILE_AGE = 7L * 24 * 60 * 60 * 1000 // 7 days

    private const val LOG_DIR_NAME = "log"
    private const val CRASH_DIR_NAME = "crash"
    private const val CC_VIDEO_DIR_NAME = "CCVideo"
    private const val SHORT_VIDEO_DIR_NAME = "ShortVideo"
    private const val DATA_DIR_NAME = "data"
    
    @Suppress("unused")
    private const val OKHTTP_DIR_NAME = "okhttp"
    private const val IMAGE_DIR_NAME = "image"

    /** 删除过期文件 */
    private fun deleteOldFiles(dir: File) {
        // Only the direct children of dir are checked, with no recursion. listFiles returns null
        // when dir is missing or is not a directory, and this returns early in that case.
        val oldFiles = dir.listFiles { oldFile: File -> isExpired(oldFile) }
        if (oldFiles.isNullOrEmpty()) return
        for (oldFile in oldFiles) {
            AppLogger.logVerbose(TAG, "delete old file path=" + oldFile.absolutePath)
            // A failed delete, for example on a non-empty subdirectory, is only logged, and the
            // loop goes on.
            val deleteResult = oldFile.delete()
            AppLogger.logVerbose(TAG, "delete old file state=$deleteResult")
        }
    }

    /** 文件是否过期 */
    private fun isExpired(file: File): Boolean {
        // A file is expired once its age is at least MAX_FILE_AGE. File.lastModified returns 0
        // when the timestamp cannot be read, so such a file is also treated as expired.
        return file.lastModified() <= System.currentTimeMillis() - MAX_FILE_AGE
    }
    fun clearExpiredCache(context: Application) {
        val logPath = getLogDir(context)
        if (!logPath.isNullOrEmpty()) {
            deleteOldFiles(File(logPath))
        }
        val crashPath = getCrashDir(context)

        if (!crashPath.isNullOrEmpty()) {
            deleteOldFiles(File(crashPath))
        }
    }

    /**
     * Each unit is chosen by whole-number division of the previous one. For example, 500 gives
     * "500 B", and 1536 gives kbSize 1 and mbSize 0, so "1.50 KB". String.format uses the default
     * locale, so the decimal separator can vary.
     */
    fun formatSize(size: Long): String {
        val kb = 1024L
        val mb = kb * 1024L
        val gb = mb * 1024L
        val tb = gb * 1024L
        val kbSize = size / kb
        if (kbSize < 1L) return size.toString() + " B"
        val mbSize = kbSize / kb
        if (mbSize < 1L) return String.format("%.2f KB", size.toDouble() / kb)
        val gbSize = mbSize / kb
        if (gbSize < 1L) return String.format("%.2f MB", size.toDouble() / mb)
        val tbSize = gbSize / kb
        if (tbSize < 1L) return String.format("%.2f GB", size.toDouble() / gb)
        return String.format("%.2f TB", size.toDouble() / tb)
    }

    fun getRootDir(context: Context?): String {
        // A null context throws a NullPointerException here.
        return StorageDirProvider.getStorageDir(context!!)
    }

    fun getCrashDir(context: Context?): String {
        // For example, a root of R gives R + separator + "crash"; getLogDir builds R + separator +
        // "log" the same way.
        return getRootDir(context) + File.separator + CRASH_DIR_NAME
    }

    fun getLogDir(context: Context?): String {
        return getRootDir(context) + File.separator + LOG_DIR_NAME
    }

}
