/*
 * Wraps the XUpdate library for in-app updates. initXUpdate sets the global options, including the
 * HTTP service. checkUpdate and downloadApk then each create a per-call builder from the activity.
 * A downloaded APK, or one already in the cache, goes to ApkInstaller, which asks for install
 * permission.
 */
package appservices

import android.app.Activity
import android.app.Application
import api.ApiConfig
import app.startup.AppInitializer
import com.norbelia.total.R
import com.norbelia.total.utils.AppLogger
import com.norbelia.total.utils.ApkInstaller
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate.entity.UpdateError
import com.xuexiang.xupdate.service.OnFileDownloadListener
import com.xuexiang.xupdate.utils.UpdateUtils
import java.io.File
import kotlin.math.roundToInt
import ui.DownloadProgressDialog
import update.UpdateHttpService

object AppUpdater {

    private const val TAG = "XUpdateServiceImpl"

    private fun logInitError(e: UpdateError) {
        AppLogger.logDebug(TAG, "init: $e")
    }

    /**
     * Links XUpdate download events to DownloadProgressDialog: onStart opens the dialog,
     * onProgress updates it, and completion or error closes it.
     */
    private class DownloadCallback(
        private val activity: Activity,
        private val onDownloadCompleted: (File) -> Unit
    ) :
        OnFileDownloadListener {

        override fun onProgress(progress: Float, total: Long) {
            // progress is treated as a fraction and rounded to a whole percent; for example, 0.456
            // becomes 46.
            DownloadProgressDialog.showProgress((progress * 100).roundToInt())
        }

        override fun onCompleted(file: File): Boolean {
            DownloadProgressDialog.dismiss()
            // The install permission request is made before the caller's callback runs, so the
            // callback runs after install has already begun.
            ApkInstaller.requestInstallPermission(activity, file)
            onDownloadCompleted(file)
            return false
        }

        override fun onError(throwable: Throwable) {
            // An error only closes the dialog; onDownloadCompleted is not called, so the caller
            // gets no failure notice.
            DownloadProgressDialog.dismiss()
        }

        override fun onStart() {
            DownloadProgressDialog.show(activity, activity.getString(R.string.downloading), false)
        }
    }

    fun downloadApk(
        activity: Activity,
        downAppUrl: String,
        onDownloadCompleted: (File) -> Unit,
    ) {
        val cacheParentPath = activity.cacheDir.path
        // The cache file path comes from the URL. If that file already exists, installation is
        // requested at once, no download starts, and onDownloadCompleted is never called.
        val cacheFilePath = ApkInstaller.getDownloadPath(activity, downAppUrl)
        val cacheFile = File(cacheFilePath)
        if (cacheFile.exists()) {
            ApkInstaller.requestInstallPermission(activity, cacheFile)
            return
        }
        XUpdate.newBuild(activity).apkCacheDir(cacheParentPath).build()
            .download(downAppUrl, DownloadCallback(activity, onDownloadCompleted))
    }

    /**
     * 初始化
     */
    fun initXUpdate(context: Application) {
        // Debug logging follows whether privacy consent was given. Each update check is a GET that
        // sends the version code and package name, and auto mode is off, so checks only happen
        // when checkUpdate is called.
        XUpdate.get()
            .debug(AppInitializer.isPrivacyAgreed())
            .isWifiOnly(false)
            .isGet(true)
            .isAutoMode(false)
            .param("versionCode", UpdateUtils.getVersionCode(context))
            .param("appKey", context.packageName)
            .setOnUpdateFailureListener { e: UpdateError ->
                this@AppUpdater.logInitError(e) // 错误监听
            }
            .supportSilentInstall(true)
            .setIUpdateHttpService(UpdateHttpService())
            .init(context)
    }

    /**
     * 检查更新
     * @param activity 上下文
     */
    fun checkUpdate(activity: Activity) {
        val baseUrl = ApiConfig.getBaseUrl()
        val params = "?package_name=${activity.packageName}"
        // The package name is added as a query parameter to the update path under the configured
        // base URL.
        val updateUrl = "$baseUrl/api/v1/open/app/admin/update$params"
        XUpdate.newBuild(activity).updateUrl(updateUrl).update()
    }


}
