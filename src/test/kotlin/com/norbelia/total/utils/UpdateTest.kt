package com.norbelia.total.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import apimodule.AdminParamsApiModule
import backend.BackendServer
import com.hjq.toast.Toaster
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.viewmodel.AGViewModel
import com.tencent.mmkv.MMKV
import network.BaseUrlModule
import network.RetrofitClient
import network.RetrofitModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import repository.AdminParamsRepository

/** The update dialog's version rule and the install / open / update choice for another maker app. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        server = BackendServer.start()
        RetrofitClient.customBaseUrl.value = server.baseUrl
        Toaster.init(app)
        MMKV.initialize(app)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).apply { versionName = "1.0"; versionCode = 1 }
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        RetrofitClient.customBaseUrl.value = null
        server.stop()
    }

    private fun dialogTitle() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title?.toString() }

    private fun install(version: String) {
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = MARKET; versionName = version; applicationInfo = ApplicationInfo().apply { packageName = MARKET }
        })
        val main = ComponentName(MARKET, "$MARKET.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** Asks for the market app's params and waits for the dialog or the launch it leads to. */
    private fun marketChoice(): Any? {
        ShadowAlertDialog.reset()
        val vm = AGViewModel(AdminParamsRepository(AdminParamsApiModule.provide(RetrofitModule.provide(BaseUrlModule.provide()))))
        AppUpdater().checkServerUpdate(activity, MARKET, vm)
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            dialogTitle()?.let { return it }
            shadowOf(app).nextStartedActivity?.let { return it.component }
            Thread.sleep(5)
        }
        return null
    }

    @Test
    fun selfUpdateIsOfferedOnlyForANewerVersion() {
        fun offer(name: String, code: Int) =
            AdminParams(package_name = app.packageName, version_name = name, version_code = code, down_app_url = "https://download.example/a.apk")
        for ((name, code) in listOf("1.0" to 1, "0.9" to 0)) {
            ShadowToast.reset()
            AppUpdater().checkForUpdate(activity, offer(name, code))
            assertEquals("stringId2131952098", ShadowToast.getTextOfLatestToast())
            assertNull(ShadowAlertDialog.getLatestAlertDialog())
        }
        AppUpdater().checkForUpdate(activity, offer("1.1", 2))
        assertEquals("stringId2131951687", dialogTitle())
    }

    @Test
    fun anotherMakerAppIsInstalledOpenedOrUpdated() {
        assertEquals("stringId2131951673", marketChoice())
        install("1.2")
        assertEquals(ComponentName(MARKET, "$MARKET.Main"), marketChoice())
        install("1.0")
        assertEquals("stringId2131951687", marketChoice())
    }

    private companion object {
        const val MARKET = "com.norbelia.market"
    }
}
