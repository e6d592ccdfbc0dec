/*
 * Fetches weather data in a background WorkManager job and posts it as one high-priority
 * notification; tapping it opens the main screen with the weather splash screen on top. schedule()
 * initializes WorkManager when needed and enqueues a unique request that repeats daily. Each run
 * calls doWork(), which blocks its worker thread while the fetch, channel setup, message building
 * and notify call run on the IO dispatcher. A thrown error is logged and the run is reported as
 * failed.
 */
package com.norbelia.total.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.norbelia.total.activity.SplashWeatherActivity
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.utils.AppState
import com.norbelia.total.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit
import com.norbelia.total.ActivityRoute
import com.norbelia.total.R

class WeatherWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // runBlocking keeps the worker thread busy until the async block finishes, so the returned
        // Result is produced only after notify has run or an error has surfaced through await.
        return runBlocking {
            try {
                async(Dispatchers.IO) {
                    val weather = BaseApi.getWeather()
                    val data = weather.getWeather().data

                    // The cast throws if the service lookup returns null, and that error ends the
                    // run as a failure.
                    val notificationManager =
                        ContextCompat.getSystemService(applicationContext, NotificationManager::class.java) as NotificationManager

                    // 为Android 8.0及以上创建通知渠道
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val channelName = applicationContext.getString(R.string.weather_notification)
                        // The id "weather_channel" must match the one passed to
                        // NotificationCompat.Builder below. Creating a channel that already exists
                        // does not change its importance, so repeating this on every daily run
                        // adds no second channel.
                        val channel = NotificationChannel(
                            "weather_channel", channelName,
                            NotificationManager.IMPORTANCE_HIGH
                        )
                        channel.description = applicationContext.getString(R.string.weather_notification_description)
                        notificationManager.createNotificationChannel(channel)
                    }

                    // 构建通知内容
                    val weatherMsg = buildString {
                        // Labels come from string resources, so the message follows the device
                        // language, while the values come straight from the fetched data.
                        val city = applicationContext.getString(R.string.city)
                        val temperatureDay = applicationContext.getString(R.string.temperature_day)
                        val temperatureNight = applicationContext.getString(R.string.temperature_night)
                        val windDirection = applicationContext.getString(R.string.wind_direction)
                        val windSpeed = applicationContext.getString(R.string.wind_speed)
                        val humidity = applicationContext.getString(R.string.humidity)
                        val pressure = applicationContext.getString(R.string.pressure)
                        val pressureUnit = applicationContext.getString(R.string.pressure_unit)
                        val airQuality = applicationContext.getString(R.string.air_quality)

                        // The city is shown only when it is non-empty and neither the city nor the
                        // location is hidden. In that case the line starts like "<city label>
                        // <name>: ".
                        if (!AppState.isCityHidden() && !AppState.isLocationHidden() && data.city.isNotEmpty()) {
                            append("$city ${data.city}: ")
                        }
                        // Each field is skipped when empty, and the newlines group the text. For
                        // example, if every field is filled, the lines are temperatures, then
                        // wind, then humidity and pressure, then air quality.
                        if (data.tem_day.isNotEmpty()) {
                            append("$temperatureDay ${data.tem_day}°C, ")
                        }
                        if (data.tem_night.isNotEmpty()) {
                            append("$temperatureNight ${data.tem_night}°C\n")
                        }
                        if (data.win.isNotEmpty()) {
                            append("$windDirection: ${data.win} ")
                        }
                        if (data.win_meter.isNotEmpty()) {
                            append("$windSpeed ${data.win_meter}\n")
                        }
                        if (data.humidity.isNotEmpty()) {
                            append("$humidity: ${data.humidity}, ")
                        }
                        if (data.pressure.isNotEmpty()) {
                            append("$pressure: ${data.pressure} $pressureUnit\n")
                        }
                        if (data.air.isNotEmpty()) {
                            append("$airQuality ${data.air}")
                        }
                    }
                    // 创建 TaskStackBuilder，将主界面和天气启动页压入后退栈
                    val taskStackBuilder = TaskStackBuilder.create(applicationContext)

                    // 添加主界面作为通知启动的第一层
                    taskStackBuilder.addNextIntentWithParentStack(Intent(applicationContext, ActivityRoute.getMainActivity()).apply {
                        // NEW_TASK together with CLEAR_TASK starts the task fresh and drops any
                        // activities already in it. Pressing back from the weather splash then
                        // lands on the main screen.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    })

                    // 添加天气启动页
                    taskStackBuilder.addNextIntent(
                        Intent(
                            applicationContext,
                            SplashWeatherActivity::class.java
                        )
                    )

                    // 获取 PendingIntent
                    val resultPendingIntent: PendingIntent? = taskStackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    // 构建通知
                    val notification = NotificationCompat.Builder(applicationContext, "weather_channel")
                        .setSmallIcon(R.drawable.ic_notification) // 设置小图标
                        .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                        .setContentTitle(applicationContext.getString(R.string.weather_notification))
                        .setContentText(weatherMsg)
                        .setStyle(
                            NotificationCompat.BigTextStyle()
                                .bigText(weatherMsg)
                        ) // 使用 BigTextStyle 以显示更多内容
                        .setContentIntent(resultPendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_HIGH) // 设置为高优先级
                        .setAutoCancel(false)
                        .build()

                    // The fixed id 1001 makes each run replace the earlier notification instead of
                    // adding another. Because auto-cancel is off, tapping the notification leaves
                    // it showing.
                    notificationManager.notify(1001, notification)
                }.await()

                // For periodic work, success and failure both only end this run; the next daily
                // run is still scheduled.
                Result.success()
            } catch (e: Throwable) {
                // Only the message is logged, not the stack trace.
                LogUtils.error("WeatherWorker", "Error fetching weather data: ${e.message}")
                Result.failure()
            }
        }
    }

    companion object {
        /**
         * Posts the weather notice once a day; scheduling again keeps the running schedule. No
         * library manifest is merged, so WorkManager's own start-up initializer does not run: the
         * app gives it its configuration here, first.
         */
        fun schedule(context: Context) {
            // The check is needed because initialize throws when WorkManager is already set up,
            // for example when schedule is called a second time in the same process.
            if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
            // The request has no constraints, so a run may start without a network connection; the
            // fetch then fails and the run is logged as a failure.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "weather", ExistingPeriodicWorkPolicy.KEEP, PeriodicWorkRequestBuilder<WeatherWorker>(1, TimeUnit.DAYS).build()
            )
        }
    }
}
