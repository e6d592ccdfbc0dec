package com.norbelia.total.utils

import android.content.Context
import android.os.Build

/**
 * The device facts a feedback carries.
 */
object AppInfoProvider {
    fun getSystemVersion(context: Context): String = Build.VERSION.RELEASE

    fun getDeviceBrands(): String = Build.BRAND
}
