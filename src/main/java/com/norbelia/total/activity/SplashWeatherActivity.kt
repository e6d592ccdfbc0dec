package com.norbelia.total.activity

import android.app.Activity
import android.os.Bundle
import app.startup.AppBootstrap

/**
 * What the weather notice opens: the app's splash (privacy consent, splash ad), going on to the
 * weather screen.
 */
class SplashWeatherActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppBootstrap.startSplash(this, AGWeatherActivity::class.java)
    }
}
