package com.norbelia.total.interfacee.net

import net.ellazo.AdminParamsApi
import net.ellazo.IntegralApi
import net.ellazo.LogApi
import net.ellazo.WeatherApi

// BaseApi's names for the net.ellazo interfaces: the same APIs.
typealias AGApi = AdminParamsApi
typealias AGIntegralApi = IntegralApi
typealias AGLogApi = LogApi
typealias AGWeatherApi = WeatherApi
