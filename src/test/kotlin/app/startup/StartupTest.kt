/*
 * Robolectric tests that drive the app's launch chain against the test server from ServerRule and
 * the harness from AppRule. The launch helper builds each started activity from the intent the
 * previous one left, tapping agree wherever that button exists. It stops when the chain returns to
 * MainActivity. The splash helper runs AGNewSplashActivity alone and returns the intent it
 * started. Tests set shared state first, in MMKV, the admin, VIP and login caches, and package
 * metadata, and then start screens.
 */
package app.startup

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.ads.AdsManager
import app.vip.VipManager
import com.norbelia.account.MainActivity
import com.norbelia.total.R
import com.norbelia.total.activity.AGAboutActivity
import com.norbelia.total.activity.AGMoreFunctionActivity
import com.norbelia.total.activity.PolicyAgreementActivity
import com.norbelia.total.activity.base.AGMainActivity
import com.norbelia.total.activity.base.AGMenuAdActivity
import com.norbelia.total.activity.base.AGNewSplashActivity
import com.norbelia.total.activity.integral.IntegralSystemActivity
import com.norbelia.total.ads.splash.SplashAdmobActivity
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.LoginParams
import com.norbelia.total.bean.VIPInfo
import com.norbelia.total.utils.AdminParamsCache
import com.norbelia.total.utils.FileUtils
import com.norbelia.total.utils.LoginParamsCache
import com.norbelia.total.utils.VipInfoCache
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import payment.PaymentConfig
import testing.AppRule
import testing.Screens.shown
import testing.ServerRule
import unnamed.PangolinAdHelper
import java.io.File
import kotlin.concurrent.thread

/** The framework's start and shell: from the launcher, and the main-screen bases started by their intent. */
@RunWith(RobolectricTestRunner::class)
class StartupTest {
    @get:Rule
    val serverRule = ServerRule()

    @get:Rule
    val user = AppRule()
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Saved so tearDown can restore the process-wide handler that the crash test replaces;
     * otherwise later tests would keep the recording lambda.
     */
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    /**
     * Passed to the splash as its main_activity extra; the splash tests compare the started class
     * name against it.
     */
    private val main = Activity::class.java

    @After
    fun tearDown() = Thread.setDefaultUncaughtExceptionHandler(handler)

    /**
     * Replaces the app's manifest metadata with one string per key, whose value is "id-" plus the
     * key, so "SPLASH_AD_ID" reads "id-SPLASH_AD_ID". Calling it with no keys clears every ad id,
     * and it drops any other metadata as well.
     */
    private fun adIds(vararg keys: String) {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { keys.forEach { putString(it, "id-$it") } }
    }

    /**
     * Stores privacy consent directly in MMKV, so the agreement screen can be skipped without
     * clicking through it.
     */
    private fun agree() = MMKV.defaultMMKV().encode("agree_privacy", true)

    /**
     * Saves admin params with the given startup strategy and integral_switch 1; the other fields
     * keep AdminParams's defaults.
     */
    private fun strategy(value: Int) = AdminParamsCache.saveAdminParams(AdminParams(startup_strategy = value, integral_switch = 1))

    private fun next(): Intent? = user.nextIntent()

    /**
     * Polls through AppRule.waitFor until the condition holds, with "the start" as the label.
     */
    private fun waitUntil(done: () -> Boolean) = user.waitFor("the start", done)

    /** Starts the launcher activity and the screens it starts, agreeing to the agreement, up to the list: their names. */
    private fun launch(): List<String> {
        val passed = mutableListOf<String>()
        var intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
        // The loop runs at least once because passed starts empty. It stops when the next intent
        // targets MainActivity again, and that last intent goes to AppRule instead of being built
        // here. A first start, for example, records MainActivity, AGNewSplashActivity and
        // PolicyAgreementActivity.
        while (passed.isEmpty() || intent.component!!.className != MainActivity::class.java.name) {
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            passed += activity.javaClass.simpleName
            // findViewById gives null on layouts without btn_agree, so the click happens only
            // where that button exists.
            activity.findViewById<Button>(R.id.btn_agree)?.performClick()
            // Each screen in the chain must start another activity; one that starts nothing fails
            // the test here.
            intent = next()!!
        }
        user.launch<MainActivity>(intent)
        return passed
    }

    /** Runs the splash for [main] and returns what it starts; the splash always leaves. */
    private fun splash(): Intent {
        val intent = Intent(app, AGNewSplashActivity::class.java).putExtra("main_activity", main)
        // Whatever the splash chooses to start, it must finish itself during setup.
        assertTrue(Robolectric.buildActivity(AGNewSplashActivity::class.java, intent).setup().get().isFinishing)
        return next()!!
    }

    @Test
    fun aFirstStartGoesThroughTheAgreementToTheListAndTheSecondStraightToIt() {
        // Gives the test server pay app ids for this package, so the later check that payments are
        // enabled can turn true.
        serverRule.server.setPayAppIds(app.packageName, "alipay-app", "")
        assertEquals(listOf("MainActivity", "AGNewSplashActivity", "PolicyAgreementActivity"), launch())
        waitUntil { shown(app.getString(R.string.empty_list)) }
        assertTrue(AppInitializer.isPrivacyAgreed())
        // The first start counts as launch 1.
        assertEquals(1, MMKV.defaultMMKV().getInt("launchCount", 0))
        waitUntil { PaymentConfig.isPaymentEnabled() && MMKV.defaultMMKV().decodeString("vip_info", "")!!.isNotEmpty() }
        app.onCreate() // the next start
        // Consent is already stored, so the second launch goes from the splash straight back to
        // MainActivity, skipping the agreement.
        assertEquals(listOf("MainActivity", "AGNewSplashActivity"), launch())
        waitUntil { shown("\u7ba1\u7406\u5458\u9762\u677f") } // the wallet
    }

    @Test
    fun decliningTheAgreementLeavesWithoutConsent() {
        // With no consent stored, the splash starts the agreement screen, and its intent is reused
        // to build that screen.
        val toAgreement = splash()
        val declined = Robolectric.buildActivity(PolicyAgreementActivity::class.java, toAgreement).setup().get()
        declined.findViewById<Button>(R.id.btn_disagree)!!.performClick()
        assertTrue(declined.isFinishing)
        // Declining starts nothing more and leaves consent unset.
        assertNull(next())
        assertFalse(AppBootstrap.hasAgreedPrivacy())
    }

    @Test
    fun anAdStrategyPutsTheAdSplashBetweenTheSplashAndTheList() {
        agree()
        adIds("APP_OPEN_AD_ID", "SPLASH_AD_ID")
        strategy(1)
        AdsManager.setGroMoreMode(true)
        // Both ad ids, strategy 1 and GroMore mode together put SplashPangolinActivity after the
        // splash.
        assertEquals(listOf("MainActivity", "AGNewSplashActivity", "SplashPangolinActivity"), launch())
    }

    @Test
    fun theSplashSkipsTheAdSplashForOtherStrategiesVipTheShieldOrNoAdIds() {
        agree()
        adIds("APP_OPEN_AD_ID", "SPLASH_AD_ID")
        strategy(1)
        AdsManager.setGroMoreMode(false)
        val toAd = splash()
        // With GroMore off, the splash chooses SplashAdmobActivity instead and passes the splash
        // ad id as post_id.
        assertEquals(SplashAdmobActivity::class.java.name, toAd.component!!.className)
        assertEquals("id-SPLASH_AD_ID", toAd.getStringExtra("post_id"))
        val adSplash = Robolectric.buildActivity(SplashAdmobActivity::class.java, toAd).setup().get()
        // Setting up the ad screen already starts the main screen.
        assertEquals(main.name, next()!!.component!!.className)
        adSplash.findViewById<View>(R.id.skipView)!!.performClick() // a late skip starts no second main screen
        assertNull(next())
        // GroMore is switched back on, so each check below changes one setting: strategy 3, the ad
        // shield, VIP status and empty ad ids each send the splash straight to main.
        AdsManager.setGroMoreMode(true)

        strategy(3)
        assertEquals(main.name, splash().component!!.className)
        strategy(1)
        AdsManager.setAdShield(true)
        assertEquals(main.name, splash().component!!.className)
        AdsManager.setAdShield(false)
        VipInfoCache.saveVipInfo(VIPInfo(vip_status = true))
        assertEquals(main.name, splash().component!!.className)
        VipInfoCache.saveVipInfo(VIPInfo(vip_status = false))
        adIds()
        assertEquals(main.name, splash().component!!.className)
    }

    @Test
    fun theFifthStartAsksForARatingThenLoadsTheServersSettingsAndOffersAnUpdate() {
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 0 // the server has 1
        // The rating dialog is recognised by this title string.
        val rating = app.getString(R.string.stringId2131952048)
        fun asked() = ShadowDialog.getShownDialogs().any { it is AlertDialog && shadowOf(it).title == rating }
        // Starts 1 to 4 must not ask; each start after the first runs Application.onCreate again
        // before launching.
        for (start in 1..4) {
            if (start > 1) app.onCreate()
            launch()
            assertFalse(asked())
        }
        // Waits for the update dialog titled "1.0" before the fifth start.
        waitUntil { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title == "1.0" }
        app.onCreate()
        launch()
        assertTrue(asked())
        // After the fifth start, the stored count reads 6.
        assertEquals(6, MMKV.defaultMMKV().getInt("launchCount", 0))
        // Presses the negative button of the latest alert dialog, then waits for an update dialog
        // and for isChina to be set before the list is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()

        waitUntil { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title == "1.0" && MMKV.defaultMMKV().decodeBool("isChina", false) }
        assertTrue(shown(app.getString(R.string.empty_list)))
    }

    @Test
    fun onTheHuaweiChannelTheStartGrantsTheFreeVipDayAfterALoginAndClosesWithoutOne() {
        agree()
        // The channel is read from the application metadata; setting it this way also drops any ad
        // id entries.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("UMENG_CHANNEL", "huawei") }
        // Each call builds and sets up a new AGMainActivity.
        fun start() = Robolectric.buildActivity(AGMainActivity::class.java).setup().get()
        val unanswered = start() // the server does not know this device yet: the gate gets no answer
        waitUntil { unanswered.isFinishing }
        // Once VIP info has been queried and stored, the next start gets past the gate to its
        // dialog.
        VipManager.queryVipInfo(app)
        waitUntil { MMKV.defaultMMKV().decodeString("vip_info", "")!!.isNotEmpty() }

        val declined = start()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        // Declining while logged out closes the main screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitUntil { declined.isFinishing }

        // With a stored login, the next start shows the restart dialog and ends with VIP granted.
        LoginParamsCache.saveLoginParams(LoginParams("13800000000", 86))
        start()
        waitUntil { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title == app.getString(R.string.restart_dialog_title) }
        waitUntil { VipInfoCache.isVip() }
    }

    @Test
    fun aLaunchCountStopsAtTenAndOnlyTheFifthStartAsks() {
        // Seeds launchCount with 5 before initSdks; runStartup must then show no alert dialog.
        MMKV.defaultMMKV().putInt("launchCount", 5)
        AppBootstrap.initSdks(app)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AppBootstrap.runStartup(activity)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // At 10, initSdks does not raise the count any further.
        MMKV.defaultMMKV().putInt("launchCount", 10)
        AppBootstrap.initSdks(app)
        assertEquals(10, MMKV.defaultMMKV().getInt("launchCount", 0))
    }

    @Test
    fun startupStrategyPicksTheStartupAd() {
        agree()
        adIds("APP_OPEN_AD_ID")
        // Marks the Pangle helper as initialised so runStartup goes on to load an ad; it is
        // cleared at the end so later tests start uninitialised.
        PangolinAdHelper.setInitialized(true)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fun startupAd(value: Int): String? {
            strategy(value)
            // Toasts are reset before each run, so the latest toast comes from that strategy
            // alone. Idling the main looper runs the posted work that shows it.
            ShadowToast.reset()
            AppBootstrap.runStartup(activity)
            shadowOf(Looper.getMainLooper()).idle()
            return ShadowToast.getTextOfLatestToast()
        }
        // 2 and 4: the interstitial, whose slot is not set; 3 and 5: the rewarded video, not set either
        assertEquals("\u7a7f\u5c71\u7532\u63d2\u5c4f\u5e7f\u544a\u4f4did\u4e3a\u7a7a", startupAd(2))
        assertEquals(app.getString(R.string.reward_video_ad_unavailable), startupAd(3))
        // Strategy 1 shows no toast.
        assertNull(startupAd(1))
        PangolinAdHelper.setInitialized(false)
    }

    @Test
    fun theMenuOpensPointsMoreAndAboutAndBackAsksBeforeLeaving() {
        agree()
        strategy(1) // as the server has it: points on, payments off (no VIP item)
        val activity = Robolectric.buildActivity(AGMenuAdActivity::class.java).setup().get()
        // The menu is taken from appcompat's action_bar toolbar; with payments off it has no item
        // g.
        val menu = activity.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)!!.menu
        assertNull(menu.findItem(R.id.g))
        // Items e, d and c must each start the screen paired with them.
        for ((item, screen) in listOf(R.id.e to IntegralSystemActivity::class.java, R.id.d to AGMoreFunctionActivity::class.java, R.id.c to AGAboutActivity::class.java)) {
            menu.performIdentifierAction(item, 0)
            assertEquals(screen.name, next()!!.component!!.className)
        }
        // Back does not finish the activity at once. It shows a confirmation, and its positive
        // button finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { activity.isFinishing }
    }

    @Test
    fun aCrashIsReportedToTheServerAndOldLogsAreClearedOnceTheAgreementStartsTheSdks() {
        val logs = File(FileUtils.getLogDir(app)).apply { mkdirs() }
        // Backdated eight days, 8 × 86,400,000 ms. Starting the SDKs after the agreement must
        // delete this file and keep the recent one.
        val old = File(logs, "old.log").apply { writeText("x"); setLastModified(System.currentTimeMillis() - 8 * 86_400_000L) }
        val recent = File(logs, "new.log").apply { writeText("x") }
        var ended: Throwable? = null
        Thread.setDefaultUncaughtExceptionHandler { _, e -> ended = e } // the system's, which ends the process
        launch()
        waitUntil { !old.exists() }
        assertTrue(recent.exists())
        // The thread's exception must reach the test server as a crash log containing "boom". It
        // must also reach the previous default handler, here the recording lambda.
        thread { throw IllegalStateException("boom") }.join()
        waitUntil { serverRule.server.crashLogs().any { (it["error_content"] as String).contains("boom") } }
        waitUntil { ended?.message == "boom" }
    }
}
