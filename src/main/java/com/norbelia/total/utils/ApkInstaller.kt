/*
 * Turns a downloaded APK file into a system install screen, and supplies the helpers around that
 * step. requestInstallPermission asks for REQUEST_INSTALL_PACKAGES through XXPermissions, using a
 * PermissionRationale interceptor, and hands the file to a PermissionResultCallback. installApk
 * forwards a permission result to onPermissionResult, which stops unless every permission was
 * granted and otherwise calls startInstall. getDownloadPath builds where an APK is stored.
 * updateInstallButton combines isPackageInstalled and getInstalledVersionName to decide whether a
 * RoundTextView shows. No state is kept between calls.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.content.FileProvider
import com.norbelia.total.R
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.view.round.RoundTextView
import com.hjq.permissions.XXPermissions
import permission.PermissionRationale
import storage.StorageDirProvider
import java.io.File

/**
 * APK安装工具类，处理APK文件的安装流程
 */
object ApkInstaller {

    /**
     * 安装APK文件
     *
     * @param activity    Activity实例，用于权限请求和安装操作
     * @param downloadApk 要安装的APK文件
     * @param deniedList  权限列表
     * @param allGranted  权限是否已授予
     */
    fun installApk(
        activity: Activity,
        downloadApk: File,
        deniedList: List<String>,
        allGranted: Boolean
    ) {
        onPermissionResult(activity, downloadApk, deniedList, allGranted)
    }

    /**
     * 处理权限请求结果的方法。
     *
     * @param context      上下文对象，用于权限请求和安装操作
     * @param downloadApk  要安装的 APK 文件
     * @param deniedList   权限列表
     * @param allGranted   权限是否已授予
     */
    private fun onPermissionResult(
        context: Activity,
        downloadApk: File,
        deniedList: List<String>,
        allGranted: Boolean
    ) {
        // A false allGranted ends the flow silently, with no install screen and no message.
        if (!allGranted) {
            return  // 如果权限未授予，不进行安装操作
        }
        // 处理权限请求结果
        startInstall(context, downloadApk)
    }

    /**
     * 启动应用安装进程
     *
     * @param context      上下文对象，用于启动应用安装操作
     * @param downloadApk  要安装的 APK 文件
     */
    private fun startInstall(context: Context, downloadApk: File) {
        // 启动安装过程
        val installApkIntent = Intent(Intent.ACTION_VIEW)
        // API 24 and later need a content URI, so FileProvider maps the file under the authority
        // packageName + ".fileprovider". getUriForFile throws IllegalArgumentException when the
        // file lies outside the paths configured for that provider.
        if (Build.VERSION.SDK_INT >= 24) {
            val apkUri: Uri? = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider", downloadApk
            )
            // The installer reads the APK through the content URI, so it needs this temporary read
            // grant.
            installApkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            installApkIntent.setDataAndType(
                apkUri,
                "application/vnd.android.package-archive"
            )
        } else {
            // Below API 24 a plain file URI is passed, and setFlags replaces any existing flags
            // with FLAG_ACTIVITY_NEW_TASK alone.
            installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            installApkIntent.setDataAndType(
                Uri.fromFile(downloadApk),
                "application/vnd.android.package-archive"
            )
        }
        // If no activity handles the APK MIME type, startActivity throws
        // ActivityNotFoundException, and nothing here catches it.
        context.startActivity(installApkIntent)
    }

    /**
     * 获取下载的APK文件的保存路径
     *
     * @param context 上下文对象，用于获取应用程序的上下文信息
     * @param downAppUrl 下载的APK文件链接
     * @return 下载的APK文件的保存路径
     */
    fun getDownloadPath(
        context: Context,
        downAppUrl: String
    ): String {
        val s = StorageDirProvider.getBaseDir(context)
        val split = downAppUrl.split("/")
        val apkName: String = split[split.size - 1]
        return s + File.separator + "unknown_version" + File.separator + apkName
    }

    /**
     * 获取已安装应用的版本名称
     *
     * @param context 上下文
     * @param packageName 应用包名
     * @return 已安装应用的版本名称，如果获取失败则返回空字符串
     */
    fun getInstalledVersionName(
        context: Context,
        packageName: String
    ): String {
        // The empty string covers both an uninstalled package and a null versionName, so callers
        // cannot tell the two apart.
        var versionName = ""
        val packageManager = context.packageManager
        try {
            // 获取应用包的信息
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            // 获取版本名称
            versionName = packageInfo.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }

    fun requestInstallPermission(
        context: Activity,
        downloadApk: File
    ) {
        XXPermissions.with(context)
            .permission("android.permission.REQUEST_INSTALL_PACKAGES")
            .interceptor(PermissionRationale())
            .request(PermissionResultCallback(context, downloadApk))
    }


    /**
     * 检查指定包名的 APK 文件是否已安装
     *
     * @param context 上下文对象，用于获取包管理器
     * @param appPackageName 待检查的 APK 包名
     * @return 如果指定包名的 APK 文件已安装则返回 true，否则返回 false
     */
    fun isPackageInstalled(
        context: Context,
        appPackageName: String
    ): Boolean {
        val pm = context.packageManager
        // Scans the whole list from getInstalledPackages instead of looking up one name, and
        // returns on the first exact packageName match.
        val packages = pm.getInstalledPackages(0)
        for (i in packages.indices) {
            val packageInfo = packages[i]
            if (appPackageName == packageInfo.packageName) {
                return true
            }
        }
        return false
    }

    // 更新安装按钮的文本和可见性
    fun updateInstallButton(
        roundTextView: RoundTextView,
        context: Context,
        item: AdminParams
    ) {
        val packageName = item.package_name
        val itemVersionName = item.version_name
        // The button appears only when the package is installed and its version name equals
        // item.version_name as exact strings. For example, "1.2" and "1.2.0" count as different,
        // so the button stays hidden.
        if (isPackageInstalled(context, packageName)) {
            if (itemVersionName == getInstalledVersionName(context, packageName)) {
                // 如果package名称和版本号都相同，认为已安装
                roundTextView.setVisibility(View.VISIBLE)
                roundTextView.setText(R.string.stringId2131952530)
            } else {
                // 如果package名称相同但版本号不同，认为需要升级
                roundTextView.setVisibility(View.GONE)
            }
        } else {
            // 未安装该应用
            roundTextView.setVisibility(View.GONE)
        }
    }

}
