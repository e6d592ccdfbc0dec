/*
 * Fetches weather from WeatherApi either with no location or by latitude and longitude strings.
 */
package repository

import net.ellazo.WeatherApi

class WeatherRepository(private val api: WeatherApi) {
    suspend fun getWeather() = api.getWeather()

    suspend fun getWeatherByPosition(latitude: String, longitude: String) = api.getWeatherByPosition(latitude, longitude)
}
