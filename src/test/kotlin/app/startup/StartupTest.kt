package app.startup

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdsManager
import com.norbelia.total.R
import com.norbelia.total.activity.PolicyAgreementActivity
import com.norbelia.total.activity.base.AGNewSplashActivity
import com.norbelia.total.ads.splash.SplashPangolinActivity
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.VIPInfo
import com.norbelia.total.utils.AdminParamsCache
import com.norbelia.total.utils.VipInfoCache
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import unnamed.PangolinAdHelper

/** The start: splash routing, the privacy agreement, the rating prompt and the start-up ad, as the app joins them. */
@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private lateinit var app: Application
    private val main = Activity::class.java

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppBootstrap.initSdks(app)
        AdsManager.setGroMoreMode(true)
    }

    private fun adIds(vararg keys: String) {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { keys.forEach { putString(it, "id-$it") } }
    }

    private fun agree() = MMKV.defaultMMKV().encode("agree_privacy", true)

    private fun strategy(value: Int) = AdminParamsCache.saveAdminParams(AdminParams(startup_strategy = value))

    private fun next(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** Runs the splash for [main] and returns what it starts; the splash always leaves. */
    private fun splash(): Intent {
        val intent = Intent(app, AGNewSplashActivity::class.java).putExtra("main_activity", main)
        val splash = Robolectric.buildActivity(AGNewSplashActivity::class.java, intent).setup().get()
        assertTrue(splash.isFinishing)
        return next(splash)!!
    }

    @Test
    fun firstRunGoesThroughThePrivacyAgreement() {
        val toAgreement = splash()
        assertEquals(PolicyAgreementActivity::class.java.name, toAgreement.component!!.className)
        assertEquals(main, toAgreement.getSerializableExtra("main_activity"))

        val declined = Robolectric.buildActivity(PolicyAgreementActivity::class.java, toAgreement).setup().get()
        declined.findViewById<Button>(R.id.btn_disagree)!!.performClick()
        assertTrue(declined.isFinishing)
        assertNull(next(declined))
        assertFalse(AppBootstrap.hasAgreedPrivacy())

        val agreed = Robolectric.buildActivity(PolicyAgreementActivity::class.java, toAgreement).setup().get()
        agreed.findViewById<Button>(R.id.btn_agree)!!.performClick()
        assertTrue(AppBootstrap.hasAgreedPrivacy())
        assertTrue(AppInitializer.isPrivacyAgreed())
        assertEquals(main.name, next(agreed)!!.component!!.className)
        assertEquals(main.name, splash().component!!.className)
    }

    @Test
    fun splashPicksTheAdSplashOnlyForAnAdStrategyWithoutVipOrShield() {
        agree()
        adIds("APP_OPEN_AD_ID", "SPLASH_AD_ID")
        strategy(1)
        val toAd = splash()
        assertEquals(SplashPangolinActivity::class.java.name, toAd.component!!.className)
        assertEquals("id-SPLASH_AD_ID", toAd.getStringExtra("post_id"))
        // no ad is filled: the ad splash goes on to the main screen
        val adSplash = Robolectric.buildActivity(SplashPangolinActivity::class.java, toAd).setup().get()
        assertEquals(main.name, next(adSplash)!!.component!!.className)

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
    fun ratingPromptShowsOnTheFifthLaunchOnce() {
        MMKV.defaultMMKV().putInt("launchCount", 4)
        AppBootstrap.initSdks(app)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AppBootstrap.showPrivacyPolicy(activity)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        assertEquals(6, MMKV.defaultMMKV().getInt("launchCount", 0))

        ShadowAlertDialog.reset()
        AppBootstrap.initSdks(app)
        AppBootstrap.showPrivacyPolicy(activity)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        MMKV.defaultMMKV().putInt("launchCount", 10)
        AppBootstrap.initSdks(app)
        assertEquals(10, MMKV.defaultMMKV().getInt("launchCount", 0))
    }

    @Test
    fun startupStrategyPicksTheStartupAd() {
        agree()
        adIds("APP_OPEN_AD_ID")
        PangolinAdHelper.setInitialized(true)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fun startupAd(value: Int): String? {
            strategy(value)
            ShadowToast.reset()
            AppBootstrap.showPrivacyPolicy(activity)
            shadowOf(Looper.getMainLooper()).idle()
            return ShadowToast.getTextOfLatestToast()
        }
        // 2 and 4: the interstitial, whose slot is not set; 3 and 5: the rewarded video, not set either
        assertEquals("\u7a7f\u5c71\u7532\u63d2\u5c4f\u5e7f\u544a\u4f4did\u4e3a\u7a7a", startupAd(2))
        assertEquals(app.getString(R.string.reward_video_ad_unavailable), startupAd(3))
        assertNull(startupAd(1))
        PangolinAdHelper.setInitialized(false)
    }
}
