/*
 * Holds the weather as Compose state. initViewModel registers the location-permission launcher and
 * requests the default weather. initPermission then either loads by position at once or asks for
 * the permission and loads once it is granted. The default answer is written only while weather is
 * still null, so a position result that lands first is kept. initViewModel must run before
 * initPermission, which reads appContext and the launcher.
 */
package com.norbelia.total.viewmodel

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import com.norbelia.total.bean.FreeWeather
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import repository.WeatherRepository

/**
 * The weather screen's weather: the server's default city at first, then the weather where the
 * device is, once the location permission is granted and a last location is known.
 */
class AGWeatherViewModel(
    val mRepository: WeatherRepository
) : BaseNetViewModel() {

    val weather = mutableStateOf<FreeWeather?>(null)

    private lateinit var appContext: Context
    private var permissionLauncher: ActivityResultLauncher<String>? = null

    // Called from the activity's onCreate, before it starts, so the permission request can be registered.
    fun initViewModel(activity: ComponentActivity) {
        appContext = activity.applicationContext
        // registerForActivityResult has to run before the activity starts, hence the call from
        // onCreate. A refusal leaves the default weather in place.
        permissionLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) loadByPosition()
        }
        launchNetRequest(
            request = { mRepository.getWeather() },
            onSuccess = { if (weather.value == null) weather.value = it.data },
        )
    }

    fun initPermission() {
        if (ContextCompat.checkSelfPermission(appContext, LOCATION) == PackageManager.PERMISSION_GRANTED) {
            loadByPosition()
        } else {
            permissionLauncher?.launch(LOCATION)
        }
    }

    /**
     * Reached only after the permission check passes or the grant arrives, which the lint check
     * cannot see.
     */
    @SuppressLint("MissingPermission")
    private fun loadByPosition() {
        val manager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Takes the first enabled provider that has a cached fix. With none, nothing is loaded and
        // the default weather stays.
        val location = manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) } ?: return
        launchNetRequest(
            request = { mRepository.getWeatherByPosition(location.latitude.toString(), location.longitude.toString()) },
            onSuccess = { weather.value = it.data },
        )
    }

    private companion object {
        const val LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION
    }
}
