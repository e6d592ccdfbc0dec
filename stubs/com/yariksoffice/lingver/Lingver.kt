// Stand-in for Lingver (com.github.YarikSOffice:lingver, on JitPack only): keeps the chosen locale
// in its own preferences and applies it as the default Locale and to the resources of the app and
// of each activity created. Only the members the code calls.
package com.yariksoffice.lingver

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import java.util.Locale

class Lingver private constructor(private val application: Application, defaultLocale: Locale) {
    private val prefs = application.getSharedPreferences("lingver_preference", Context.MODE_PRIVATE)
    private val systemLocale: Locale = Locale.getDefault()
    private var locale: Locale =
        if (prefs.getBoolean(KEY_FOLLOW_SYSTEM, false)) systemLocale
        else prefs.getString(KEY_LANGUAGE, null)?.let { Locale.forLanguageTag(it) } ?: defaultLocale

    /**
     * Unlike Lingver, which also registers component callbacks that reapply the locale after a
     * configuration change and resets each new activity's title, this stub only updates the
     * resources of each created activity.
     */
    init {
        apply(application)
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = update(activity.resources)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun setLocale(context: Context, locale: Locale) {
        prefs.edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).putBoolean(KEY_FOLLOW_SYSTEM, false).apply()
        this.locale = locale
        apply(context)
    }

    fun setFollowSystemLocale(context: Context) {
        prefs.edit().putBoolean(KEY_FOLLOW_SYSTEM, true).apply()
        locale = systemLocale
        apply(context)
    }

    private fun apply(context: Context) {
        Locale.setDefault(locale)
        update(context.resources)
        update(application.resources)
    }

    @Suppress("DEPRECATION")
    private fun update(resources: Resources) {
        if (resources.configuration.locales[0] == locale) return
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    companion object {
        private const val KEY_LANGUAGE = "language_key"
        private const val KEY_FOLLOW_SYSTEM = "follow_system_locale_key"
        private var instance: Lingver? = null

        @JvmStatic
        fun init(application: Application, defaultLocale: Locale): Lingver =
            Lingver(application, defaultLocale).also { instance = it }

        @JvmStatic
        fun getInstance(): Lingver = instance ?: throw IllegalStateException("Lingver should be initialized first")
    }
}
