package com.norbelia.total.worker

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import backend.BackendServer
import com.tencent.mmkv.MMKV
import network.RetrofitClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The daily weather notice, as the start schedules it, against the replacement server's forecast. */
@RunWith(RobolectricTestRunner::class)
class WeatherTest {
    private val server = BackendServer.start()

    @After
    fun tearDown() {
        RetrofitClient.customBaseUrl.value = null
        server.stop()
    }

    @Test
    fun theNoticeTellsTheDaysForecast() {
        val app = RuntimeEnvironment.getApplication()
        RetrofitClient.customBaseUrl.value = server.baseUrl
        MMKV.initialize(app)
        // An earlier test's start left WorkManager bound to that test's app: this app's start gives it its own.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WeatherWorker.schedule(app)
        val notices = shadowOf(app.getSystemService(NotificationManager::class.java))
        val deadline = System.currentTimeMillis() + 20_000
        while (notices.getNotification(1001) == null) {
            check(System.currentTimeMillis() < deadline) { "no notice" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(
            "City Beijing: Day 26°C, Night 15°C\nWind: NW Wind speed 12 km/h\nHumidity: 38%, Pressure: 1012 hPa\nAir quality Good",
            notices.getNotification(1001).extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        )
    }
}
