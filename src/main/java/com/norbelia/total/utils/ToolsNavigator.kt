/*
 * Starts the weather or currency screen from the given activity with an explicit intent that
 * carries no extras.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.Intent
import com.norbelia.total.activity.AGCurrencyActivity
import com.norbelia.total.activity.AGWeatherActivity

/**
 * The tools the more-functions page opens.
 */
object ToolsNavigator {
    fun openWeather(activity: Activity) = activity.startActivity(Intent(activity, AGWeatherActivity::class.java))

    fun openCurrency(activity: Activity) = activity.startActivity(Intent(activity, AGCurrencyActivity::class.java))
}
