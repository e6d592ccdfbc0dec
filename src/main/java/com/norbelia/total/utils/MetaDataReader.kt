/*
 * Reads one value from this app's manifest meta-data and returns it as text. A missing bundle, an
 * empty bundle, an absent key or a failed lookup all give "".
 */
package com.norbelia.total.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle

object MetaDataReader {
    /**
     * 获得meta-data 节点里的指定数据
     */
    fun getMetaData(context: Context, key: String?): String {
        val appInfo: ApplicationInfo
        val appMetaData: Bundle?
        try {
            appInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            appMetaData = appInfo.metaData
            if (null != appMetaData) {
                if (appMetaData.size() > 0) {
                    if (appMetaData.containsKey(key)) {
                        // toString also renders non-string values, so an integer meta-data value 5
                        // comes back as "5".
                        return appMetaData[key].toString()
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }
}
