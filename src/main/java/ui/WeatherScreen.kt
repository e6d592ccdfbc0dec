/*
 * Shows the view model's weather as label and value rows inside the back-bar scaffold. While
 * weather.value is null only a centred spinner shows. After that each field becomes one row, with
 * the label weighted to fill the width and the value after it. Null or empty fields are dropped,
 * so only what the server filled in appears.
 */
package ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.AGBack
import app.ui.compose.AppText
import com.norbelia.total.R
import com.norbelia.total.viewmodel.AGWeatherViewModel

/**
 * The day's weather, a line for each field the server gave, under the same labels as the notice;
 * a progress indicator until it arrives.
 */
@Composable
fun WeatherScreen(viewModel: AGWeatherViewModel) {
    AGBack(Modifier.systemBarsPadding(), titleRes = R.string.weather_title, content = {
        val weather = viewModel.weather.value
        if (weather == null) {
            // align with CenterHorizontally belongs to the column scope, so AGBack lays its
            // content out in a column.
            CircularProgressIndicator(Modifier.padding(24.dp).align(Alignment.CenterHorizontally))
        } else {
            val pressureUnit = stringResource(R.string.pressure_unit)
            // The temperature and pressure fields go through ifEmpty { null } before the unit is
            // added, so an empty value gives no row rather than a bare unit. For example, tem_day
            // "21" gives "21°C", and an empty tem_day gives null and is skipped.
            listOf(
                R.string.city to weather.city,
                R.string.temperature_day to weather.tem_day.ifEmpty { null }?.let { "$it°C" },
                R.string.temperature_night to weather.tem_night.ifEmpty { null }?.let { "$it°C" },
                R.string.wind_direction to weather.win,
                R.string.wind_speed to weather.win_meter,
                R.string.humidity to weather.humidity,
                R.string.pressure to weather.pressure.ifEmpty { null }?.let { "$it $pressureUnit" },
                R.string.air_quality to weather.air,
            ).forEach { (label, value) ->
                if (!value.isNullOrEmpty()) Row(Modifier.fillMaxWidth().padding(16.dp, 8.dp)) {
                    AppText(label, Modifier.weight(1f))
                    AppText(value)
                }
            }
        }
    })
}
