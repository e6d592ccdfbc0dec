package storage

import android.content.Context

/**
 * Where the app keeps its files: the storage root (log and crash folders) and the download cache.
 */
object StorageDirProvider {

    fun getStorageDir(context: Context): String = (context.getExternalFilesDir(null) ?: context.filesDir).path

    /**
     * The same folder the APK download is cached in (the activity's cache dir).
     */
    fun getBaseDir(context: Context): String = context.cacheDir.path
}
