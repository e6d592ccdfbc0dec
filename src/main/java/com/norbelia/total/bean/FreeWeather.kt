package com.norbelia.total.bean

/**
 * A day's weather; an empty field is left out of the notice.
 */
data class FreeWeather(
    val city: String = "",
    val tem_day: String = "",
    val tem_night: String = "",
    val win: String = "",
    val win_meter: String = "",
    val humidity: String = "",
    val pressure: String = "",
    val air: String = "",
)
