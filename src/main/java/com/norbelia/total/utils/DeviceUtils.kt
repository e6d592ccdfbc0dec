/*
 * Produces one device identifier and caches it in the default MMKV store under "DeviceId", so
 * later calls return the stored value. Nothing is looked up until the privacy agreement is
 * accepted. The sources are then tried in turn: OAID, Android ID, serial, and IMEI, which needs
 * READ_PHONE_STATE. The first value that passes isValidDeviceId is stored. It also reads the
 * version name, version code and label from the package manager, and checks the device brand.
 */
package com.norbelia.total.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.hjq.permissions.XXPermissions
import com.tencent.mmkv.MMKV
import device.DeviceIdProvider
import app.startup.AppBootstrap

/**
 * 设备相关工具类
 */

object DeviceUtils {

    /**
     * A value is rejected if it is null, empty, or equal to any entry returned by
     * getInvalidDeviceIds.
     */
    private fun isValidDeviceId(deviceId: String?): Boolean {
        return !deviceId.isNullOrEmpty() && !getInvalidDeviceIds().contains(deviceId)
    }

    /**
     * 仅获取设备缓存的 DeviceId，不触发新的获取逻辑
     */
    fun getCachedDeviceId(): String? {
        // If defaultMMKV() returns null, this yields null, which callers treat as not cached.
        return MMKV.defaultMMKV()?.decodeString("DeviceId")
    }

    /**
     * 获取设备的唯一标识 DeviceId
     * 如果没有缓存，则按 OAID > ANDROID_ID > SERIAL > IMEI 的顺序依次获取
     */
    fun getDeviceId(context: Context): String {
        val cachedDeviceId = getCachedDeviceId()
        // An empty cached string counts as a miss, and the lookup chain runs again.
        if (!cachedDeviceId.isNullOrEmpty()) {
            return cachedDeviceId
        }

        // The empty result is not stored, so calls made after the user agrees perform the full
        // lookup.
        if (!AppBootstrap.hasAgreedPrivacy()) {
            return ""
        }

        val oaid = DeviceIdProvider.getOaid(context)
        if (isValidDeviceId(oaid)) {
            // The !! cannot throw here, because isValidDeviceId has already returned false for
            // null.
            saveDeviceId(oaid!!)
            return oaid
        }

        val androidId = getAndroidId(context)
        if (isValidDeviceId(androidId)) {
            AppLogger.logDebug("DeviceUtils","androidId = $androidId")
            saveDeviceId(androidId!!)
            return androidId
        }
        val serial = DeviceIdProvider.getSerial()
        if (isValidDeviceId(serial)) {
            saveDeviceId(serial!!)
            return serial
        }
        // IMEI is read only when the permission is already granted; no permission request is made.
        if (XXPermissions.isGranted(
                context,
                "android.permission.READ_PHONE_STATE"
            )
        ) {
            val imei = getImei(context)
            if (isValidDeviceId(imei)) {
                saveDeviceId(imei)
                return imei
            }
        }
        // A failure is never cached, so every call that gets here repeats every lookup.
        return ""
    }

    fun saveDeviceId(deviceId: String) {
        MMKV.defaultMMKV()?.encode("DeviceId", deviceId)
    }

    fun getAndroidId(context: Context): String? {
        return DeviceIdProvider.getAndroidId(context)
    }

    fun getInvalidDeviceIds(): ArrayList<String> {
        return arrayListOf("00000000-0000-0000-0000-000000000000")
    }

    fun getImei(context: Context): String {
        return DeviceIdProvider.getIMEI(context)
    }

    /**
     * The match is a lowercase substring test, so a brand of "HONOR" gives true.
     */
    fun isHuawei(): Boolean {
        val deviceBrand = Build.BRAND.lowercase()
        return deviceBrand.contains("huawei") || deviceBrand.contains("honor")
    }

    /**
     * 获取应用版本名称
     *
     * @param context 上下文
     * @return 应用版本名称
     */
    fun getVersionName(context: Context): String {
        return try {
            // A null versionName becomes "", and so does a missing package.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /**
     * 获取应用版本代码
     * @param context 上下文
     * @return 应用版本代码
     */
    fun getVersionCode(context: Context): Int {
        var versionCode = 0
        try {
            // Uses the int versionCode field; the result stays 0 if the package is not found.
            versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            //ignore
        }
        return versionCode

    }

    fun getAppName(context: Context): String {
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getApplicationInfo(context.packageName, 0)
            return packageManager.getApplicationLabel(packageInfo).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            return ""
        }
    }

}
