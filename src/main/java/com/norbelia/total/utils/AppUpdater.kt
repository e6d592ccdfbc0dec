/*
 * Decides whether to offer a download of an APK described by AdminParams, and starts it when the
 * user confirms. checkForUpdate covers this app itself: showUpdateDialog compares the params with
 * the installed version of activity.packageName. checkServerUpdate covers any package:
 * fetchUpdateInfo asks AGViewModel.fetchAdminParams for that package's params. In the success
 * callback it then launches the app, offers an update or offers an install. Every confirm button
 * ends in downloadApk, which hands the URL to appservices.AppUpdater. The only field is a constant
 * tag string, so instances carry no state between calls.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.norbelia.total.R
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.viewmodel.AGViewModel
import com.lxj.xpopup.XPopup
import toast.ToastUtils

class AppUpdater {

    private val tag = "AGMarketUtils"


    // 检查更新
    fun checkForUpdate(
        activity: Activity,
        data: AdminParams
    ) {
        showUpdateDialog(data,activity)

    }


    /**
     * 检查服务器是否更新apk
     *
     * @param activity    context
     * @param packageName 包名
     */
    fun checkServerUpdate(
        activity: Activity,
        packageName: String,
        viewModel: AGViewModel
    ) {
        fetchUpdateInfo(viewModel, packageName, activity)
    }

    private fun fetchUpdateInfo(
        viewModel: AGViewModel,
        packageName: String,
        activity: Activity
    ) {
        viewModel.fetchAdminParams(packageName, {
            val downAppUrl = it.down_app_url
            val versionName = it.version_name
            // A null or empty URL stops the flow with a toast; return@fetchAdminParams leaves only
            // the success lambda.
            if (downAppUrl.isNullOrEmpty()) {
                ToastUtils.showText(
                    activity.getString(R.string.stringId2131951689)
                )
                return@fetchAdminParams
            }
            if (isPackageInstalled(activity, packageName)) {
                // Version names are compared as exact strings. getVersionName yields "" when the
                // lookup fails, so an installed app with a different or unreadable name gets the
                // update dialog instead of being launched.
                if (versionName == getVersionName(activity, packageName)) { // 已安装相同版本，直接打开
                    AppLaunchUtils.launchApp(activity, packageName)
                } else { // 更新
                    // apk_file_size is multiplied by 1024 before formatting, so the field is read
                    // as a count of 1024-byte units. For example, 2048 becomes 2,097,152 bytes.
                    XPopup.Builder(activity)
                        .asConfirm(
                            activity.getString(R.string.stringId2131951687),
                            activity.resources.getString(R.string.stringId2131951675) + ":" + it.name + "\n" +
                                    activity.resources.getString(R.string.stringId2131951933) + ":" + it.app_desc + "\n" +
                                    activity.resources.getString(R.string.stringId2131952678) + ":" + FileUtils.formatSize(it.apk_file_size * 1024) + "\n" +
                                    activity.resources.getString(R.string.stringId2131952852) + ":" + it.version_name + "(" + it.version_code + ")\n" +
                                    activity.resources.getString(R.string.stringId2131952843) + ":" + it.update_str + "\n" +
                                    activity.resources.getString(R.string.stringId2131952711)
                        ) {
                            downloadApk(
                                activity,
                                downAppUrl
                            )
                        }.show()
                }
            } else {
                // Not installed: the body matches the update dialog, but the title and closing
                // line come from their own resources. Confirming also goes to downloadApk.
                XPopup.Builder(activity)
                    .asConfirm(
                        activity.getString(R.string.stringId2131951673),
                        activity.resources.getString(R.string.stringId2131951675) + ":" + it.name + "\n" +
                                activity.resources.getString(R.string.stringId2131951933) + ":" + it.app_desc + "\n" +
                                activity.resources.getString(R.string.stringId2131952678) + ":" + FileUtils.formatSize(it.apk_file_size * 1024) + "\n" +
                                activity.resources.getString(R.string.stringId2131952852) + ":" + it.version_name + "(" + it.version_code + ")\n" +
                                activity.resources.getString(R.string.stringId2131952843) + ":" + it.update_str + "\n" +
                                activity.resources.getString(R.string.stringId2131952709)
                    ) {
                        downloadApk(
                            activity,
                            downAppUrl
                        )
                    }
                    .show()
            }
        }, {
            // The failure callback shows the message string it receives as a toast.
            ToastUtils.showText(it)
        })
    }

    private fun showUpdateDialog(
        params: AdminParams,
        activity: Activity,
    ) {
        val downAppUrl = params.down_app_url

        // 如果下载地址为空，不进行更新
        if (downAppUrl.isNullOrEmpty()) {
            ToastUtils.showText(activity.getString(R.string.stringId2131951689))
            return
        }
        // 版本号相同，不进行更新
        val newVersionName = params.version_name
        val newVersionCode = params.version_code
        val versionName = getVersionName(activity, activity.packageName)
        val versionCode = getVersionCode(activity, activity.packageName)
        // Either test skips the update: a matching version name, or an installed code at least as
        // high as the new one. Installed 1.0 (code 5) against new 1.1 (code 6) shows the dialog,
        // while against 1.1 (code 5) it only toasts. A failed lookup gives code 0, so any positive
        // new code passes the second test.
        if (newVersionName == versionName || versionCode >= newVersionCode) {
            ToastUtils.showRes(R.string.stringId2131952098)
            return
        }
        // 显示更新对话框
        XPopup.Builder(activity)
            .asConfirm(
                activity.getString(R.string.stringId2131951687),
                params.name + "\n" +
                        params.app_desc + "\n" +
                        FileUtils.formatSize(params.apk_file_size * 1024) + "\n" +
                        activity.resources.getString(R.string.stringId2131952852) + ":" + params.version_name + "(" + params.version_code + ")\n" +
                        activity.resources.getString(R.string.stringId2131952843) + ":" + params.update_str + "\n" +
                        activity.resources.getString(R.string.stringId2131952711)
            ) {
                downloadApk(activity, downAppUrl)
            }
            .show()
    }


    /**
     * 下载APK文件
     *
     * @param activity           当前活动上下文
     * @param downAppUrl         APK下载链接
     */
    fun downloadApk(
        activity: Activity, downAppUrl: String
    ) {
        // The callback passed is an empty lambda, so nothing in this class runs when it is
        // invoked.
        appservices.AppUpdater.downloadApk(activity,downAppUrl,{
            
        })
    }



    /**
     * 获取应用的版本名称
     *
     * @param context     应用上下文
     * @param packageName 应用的包名
     * @return 应用的版本名称，如果获取失败则返回空字符串
     */
    fun getVersionName(context: Context, packageName: String): String {
        // Returns "" when the package is not found or has no versionName; both showUpdateDialog
        // and fetchUpdateInfo compare against this value.
        var versionName: String = ""
        val packageManager = context.packageManager
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            versionName = packageInfo.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }

    /**
     * 获取应用的版本代码。
     *
     * @param context     应用上下文
     * @param packageName 应用包名
     * @return 应用的版本代码
     */
    fun getVersionCode(context: Context, packageName: String): Int {
        // Reads the int versionCode field; 0 stands for a package that was not found.
        var versionCode: Int = 0
        val packageManager = context.packageManager
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            versionCode = packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode
    }

    /**
     * 检查应用是否已安装
     *
     * @param context       应用程序上下文
     * @param appPackageName 应用程序的包名
     * @return 如果应用已安装，则返回true；否则，返回false
     */
    fun isPackageInstalled(
        context: Context,
        appPackageName: String
    ): Boolean {
        val packageManager = context.packageManager
        // Walks the full installed-package list and returns on the first exact name match, with
        // the same logic as ApkInstaller.isPackageInstalled.
        val packages = packageManager.getInstalledPackages(0)
        for (i in packages.indices) {
            val packageInfo = packages[i]
            if (appPackageName == packageInfo.packageName) {
                return true
            }
        }
        return false
    }



}
