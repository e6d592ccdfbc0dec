/*
 * Opens the weather and currency tools from the more-functions page and checks what their Compose
 * screens show from the server's data, with and without a device location. It also starts the app
 * and checks the daily weather notification, then follows its tap. Each screen is found as the
 * next started intent through AppRule, and `shows` polls the Compose tree until a text appears.
 */
package com.norbelia.total.worker

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.norbelia.total.R
import com.norbelia.total.activity.AGCurrencyActivity
import com.norbelia.total.activity.AGMoreFunctionActivity
import com.norbelia.total.activity.AGWeatherActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppRule
import testing.ServerRule
import testing.click

/** The tools of the more-functions page, the weather and the currencies, and the daily weather notice. */
@RunWith(RobolectricTestRunner::class)
class WeatherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val serverRule = ServerRule()

    @get:Rule
    val user = AppRule()
    private val app get() = user.app

    private fun moreFunctions(): ActivityScenario<AGMoreFunctionActivity> {
        user.about(compose).click(R.id.more_functions_item)
        return user.next()
    }

    /**
     * Fails by timeout after 20 seconds when the text never shows.
     */
    private fun shows(text: String) = compose.waitUntil(20_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theWeatherScreenShowsTheWeatherWhereTheDeviceIs() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 31.2; longitude = 121.5 })
        moreFunctions().click(R.id.ll_weather_location)
        user.next<AGWeatherActivity>()
        shows("Shanghai")
        shows("28°C")
    }

    @Test
    fun withoutTheLocationTheWeatherScreenShowsTheServersDefaultCity() {
        // With no location permission, the screen asks for the default weather, and the server
        // answers its first city.
        moreFunctions().click(R.id.ll_weather_location)
        user.next<AGWeatherActivity>()
        shows("Beijing")
    }

    @Test
    fun theCurrencyPageListsTheServersCurrencies() {
        moreFunctions().click(R.id.ll_currency)
        user.next<AGCurrencyActivity>()
        shows("US dollar")
    }

    @Test
    fun theStartSchedulesTheDailyNoticeWhoseTapOpensTheWeather() {
        user.start()
        val notices = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The notice is posted with id 1001 once the scheduled work has fetched the weather.
        user.waitFor("the notice") { notices.getNotification(1001) != null }
        val notice = notices.getNotification(1001)
        assertEquals(
            "City Beijing: Day 26°C, Night 15°C\nWind: NW Wind speed 12 km/h\nHumidity: 38%, Pressure: 1012 hPa\nAir quality Good",
            notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        )
        // Replays the last intent saved in the notice's pending intent. The screen it launches
        // starts the weather screen in turn, and the last line checks that.
        user.launch<android.app.Activity>(shadowOf(notice.contentIntent).savedIntents.last())
        user.next<android.app.Activity>()
        assertEquals(AGWeatherActivity::class.java.name, user.nextIntent()!!.component!!.className)
    }
}
