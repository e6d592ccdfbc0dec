package com.norbelia.total.utils

import com.tencent.mmkv.MMKV

/**
 * Feature switches from the admin params, and the user's points balance as last read from the
 * server (MMKV "total_fraction"; recordFraction and saveTotalFraction write it, getTotalFraction reads it).
 */
object FeatureFlags {
    private const val KEY_FRACTION = "total_fraction"

    fun isIntegralEnabled(): Boolean = AdminParamsCache.isIntegralSwitchOn()

    /** The server's feature switch (integral_switch): sharing the app and adding pictures to feedback. */
    fun isEnabled(): Boolean = isIntegralEnabled()

    fun saveTotalFraction(fraction: Long) {
        MMKV.defaultMMKV().encode(KEY_FRACTION, fraction.toString())
    }

    fun recordFraction(fraction: Long) = saveTotalFraction(fraction)

    fun getTotalFraction(): Long = MMKV.defaultMMKV().decodeString(KEY_FRACTION)?.toLongOrNull() ?: 0L
}
