package com.norbelia.total.utils

import com.tencent.mmkv.MMKV

/**
 * The weather notice's display preferences (MMKV): whether the city, or the location, is kept out
 * of it.
 */
object AppState {
    fun isCityHidden(): Boolean = MMKV.defaultMMKV().decodeBool("weather_city_hidden", false)

    fun isLocationHidden(): Boolean = MMKV.defaultMMKV().decodeBool("weather_location_hidden", false)
}
