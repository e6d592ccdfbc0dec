/*
 * Hosts the weather Compose screen and wires it to a weather view model. The view model is
 * initialized with this activity before the UI is set, and its permission step runs afterwards.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.norbelia.total.viewmodel.AGWeatherViewModel
import ui.WeatherScreen

class AGWeatherActivity : Hilt_AGWeatherActivity() {

    val weatherViewModel by viewModels<AGWeatherViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        weatherViewModel.initViewModel(this)

        setContent {
            WeatherScreen(weatherViewModel)
        }

        // Permission setup runs only after setContent, so the screen is already in place when it
        // starts.
        weatherViewModel.initPermission()
    }
}
