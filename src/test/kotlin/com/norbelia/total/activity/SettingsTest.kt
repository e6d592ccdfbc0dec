/*
 * Tests the about page and what it opens under Robolectric with the replacement server. Those
 * screens are help and web pages, the picture preview, profile and account deletion, ad settings,
 * language and theme. adIds rewrites the manifest metadata, turning ads on or off by which ad ids
 * are present. shows waits up to 20 seconds for Compose text, and tap clicks a view on the about
 * page and returns the start it recorded, if any. The flags that decide what the app offers (VIP
 * status, payment ids and the ad shield) are set through the app's caches and managers before the
 * action under test.
 */
package com.norbelia.total.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import app.ads.AdConfig
import app.ads.AdsManager
import app.startup.AppBootstrap
import app.ui.theme.ThemeColor
import app.ui.theme.ThemeStateHolder
import com.norbelia.total.R
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.VIPInfo
import apimodule.SmsApiModule
import com.norbelia.total.image.gallery.entity.ScanEntity
import com.norbelia.total.image.material.activity.MaterialGalleryActivity
import com.norbelia.total.utils.AdminParamsCache
import com.norbelia.total.utils.LoginParamsCache
import com.norbelia.total.viewmodel.AGLoginViewModel
import network.BaseUrlModule
import network.RetrofitModule
import repository.SmsRepository
import com.norbelia.total.utils.VipInfoCache
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import testing.AppRule
import testing.click
import testing.get
import testing.ServerRule
import java.io.File
import java.util.Locale

/** The about page and the settings it leads to, from the main screen's top bar. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val serverRule = ServerRule()

    @get:Rule
    val user = AppRule()
    private val app get() = user.app

    /**
     * All metadata is replaced, so keys not passed are dropped, and with no keys no ad id remains.
     * Each value is the key prefixed with "id-".
     */
    private fun adIds(vararg keys: String) {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { keys.forEach { putString(it, "id-$it") } }
    }

    /**
     * Polls the Compose tree for up to 20 seconds until some node has this text.
     */
    private fun shows(text: String) = compose.waitUntil(20_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Returns null when the tap starts nothing, as when a dialog comes first.
     */
    private fun ActivityScenario<AGAboutActivity>.tap(id: Int): Intent? {
        click(id)
        return user.nextIntent()
    }

    @Test
    fun aboutShowsTheVersionAndOpensTheTermsAppInfoAndSharing() {
        val about = user.about(compose)
        about.onActivity { assertEquals("Version 1.0 (1)", it.findViewById<TextView>(R.id.tv_version)!!.text.toString()) }
        assertEquals("https://example.com/privacy", about.tap(R.id.terms_item)!!.getStringExtra("url"))
        assertEquals("https://docs.vendor.example/web/", about.tap(R.id.mSiCProjectPage)!!.getStringExtra("url"))
        val appInfo = about.tap(R.id.app_info_item)!!
        assertEquals(ShowTextActivity::class.java.name, appInfo.component!!.className)
        assertEquals("Account Book", appInfo.getStringExtra("text"))
        assertNull(about.tap(R.id.share_item)) // sharing waits for the user's OK
        assertEquals("stringId2131951861", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        user.waitFor("the chooser") { true }
        assertEquals(Intent.ACTION_CHOOSER, user.nextIntent()!!.action)

        // The Compose about page shows the same facts: not logged in and the version name.
        user.launch<AGAboutComposeActivity>(Intent(app, AGAboutComposeActivity::class.java))
        shows("Phone: Not logged in")
        compose.onNodeWithText("Version 1.0").assertExists()
    }

    @Test
    fun theHelpPageOtherWebPagesAndThePicturePreviewShowWhatTheyAreGiven() {
        // tap only records the help item's intent, so it is launched here by hand.
        val help = user.launch<WebViewActivity>(user.about(compose).tap(R.id.help_item)!!)
        help.onActivity {
            assertEquals("Help", it.supportActionBar!!.title)
            assertEquals("https://example.com/help", shadowOf(it.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        }
        // Any URL will do, because the check only reads what the web view was asked to load.
        val page = serverRule.server.baseUrl + "apk/com.norbelia.market.apk"
        user.launch<WebViewFullActivity>(Intent(app, WebViewFullActivity::class.java).putExtra("url", page)).onActivity {
            assertEquals(page, shadowOf(it.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
            it.findViewById<View>(R.id.close_button)!!.performClick()
            // The close button finishes the activity.
            assertTrue(it.isFinishing)
        }
        val picture = File(app.cacheDir, "shot.png")
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // image_uri carries the plain file path here.
        val preview = user.launch<AGImagePreviewActivity>(Intent(app, AGImagePreviewActivity::class.java).putExtra("image_uri", picture.path))
        // The wait polls until the image view has a drawable.
        user.waitFor("the picture") { var shown = false; preview.onActivity { shown = it.findViewById<ImageView>(R.id.preview_image)!!.drawable != null }; shown }
    }

    @Test
    fun aLoggedInUserChangesTheAvatarAndDeletesTheAccount() {
        // Logs in without a screen, by sending a code and then using the code the server recorded
        // for this phone.
        val login = AGLoginViewModel(SmsRepository(SmsApiModule.provide(RetrofitModule.provide(BaseUrlModule.provide()))))
        var sent = false
        login.sendSms(PHONE, app.packageName, "device-1", 86) { sent = true }
        user.waitFor("the code") { sent }
        // smsCode reads the code the server issued; !! fails the test if none was sent.
        login.login(PHONE, "device-1", serverRule.server.smsCode(PHONE)!!, 86, app.packageName) {}
        user.waitFor("the login") { LoginParamsCache.hasPhone() }

        val profile = user.launch<AGPersonalInformationActivity>(Intent(app, AGPersonalInformationActivity::class.java))
        shows("Phone: $PHONE")
        // Tapping the avatar row starts the gallery for a result, which the next block answers.
        compose.onNodeWithText("Avatar: ").performClick()
        val picture = File(app.cacheDir, "me.jpg")
        picture.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        profile.onActivity {
            val gallery = shadowOf(it).nextStartedActivityForResult
            val picked = arrayListOf(ScanEntity(7, Uri.fromFile(picture), 0, picture.name))
            shadowOf(it).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(MaterialGalleryActivity.RESULT, picked))
        }
        // Uploaded means a file is in the store and the progress dialog has closed.
        user.waitFor("the upload") { serverRule.server.storedFiles().isNotEmpty() && !ShadowDialog.getLatestDialog().isShowing }
        // Collects every ImageView under a view, depth first.
        fun View.images(): List<ImageView> = if (this is ImageView) listOf(this) else (0 until ((this as? ViewGroup)?.childCount ?: 0)).flatMap { (this as ViewGroup).getChildAt(it).images() }
        compose.waitUntil(20_000) { profile.get().window.decorView.images().any { it.drawable != null } } // the avatar, from the server

        user.launch<AGAccountAndSafeActivity>(Intent(app, AGAccountAndSafeActivity::class.java))
        compose.onNodeWithText("Delete account").performClick()
        // Confirming deletion logs the user out: the profile text goes back to not logged in and
        // no phone is cached.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shows("Phone: Not logged in")
        assertFalse(LoginParamsCache.hasPhone())
    }

    @Test
    fun withAdsTheAboutPageOffersRatingAndTheAdShieldWhichAsksBeforeHidingAds() {
        // These two ad ids make the app treat ads as on.
        adIds("APP_OPEN_AD_ID", "SPLASH_AD_ID")
        val about = user.about(compose)
        assertEquals("market://details?id=com.norbelia.account", about.tap(R.id.store_item)!!.data.toString())
        val settings = about.tap(R.id.mSiCAdSettings)!!
        user.launch<AGADSettingActivity>(settings).onActivity { activity ->
            val switch = activity.findViewById<SwitchCompat>(R.id.switch_ad_shield)!!
            val row = activity.findViewById<View>(R.id.ad_shield_item)!!
            // The switch is checked exactly while ads are not blocked, before and after each
            // change below.
            assertTrue(switch.isChecked)
            row.performClick()
            // Turning the shield on asks first; after OK, ads are blocked and the switch shows
            // unchecked.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            user.waitFor("the shield") { true }
            assertTrue(AdConfig.isAdBlocked())
            assertFalse(switch.isChecked)

            // Clearing the recorded dialogs lets the next check see that turning the shield off
            // raises none.
            ShadowAlertDialog.reset()
            row.performClick()
            assertNull(ShadowAlertDialog.getLatestAlertDialog())
            assertFalse(AdConfig.isAdBlocked())
            assertTrue(switch.isChecked)
        }
    }

    @Test
    fun theChosenLanguageAppliesNowAndAtTheNextStart() {
        user.launch<AGLanguageComposeActivity>(user.about(compose).tap(R.id.language_settings_item)!!)
        chooseFrench()
        user.waitFor("French") { app.resources.configuration.locales[0].language == "fr" }
        // Resetting the default locale and rerunning the start-up setup shows the choice is saved
        // and restored at the next start.
        Locale.setDefault(Locale.ENGLISH)
        AppBootstrap.initSdks(app)
        assertEquals("fr", Locale.getDefault().language)

        choose("中文", "中文(繁體)") // traditional Chinese keeps its region, now and at the next start
        user.waitFor("traditional Chinese") { app.resources.configuration.locales[0] == Locale.TRADITIONAL_CHINESE }
        Locale.setDefault(Locale.ENGLISH)
        AppBootstrap.initSdks(app)
        assertEquals(Locale.TRADITIONAL_CHINESE, Locale.getDefault())
    }

    @Test
    fun withAdsAndPaymentsOnANonVipUserIsOfferedVipBeforeTheLanguageChanges() {
        adIds("APP_OPEN_AD_ID", "SPLASH_AD_ID")
        // Ad ids plus a cached payment id make up the setup for the VIP offer, and the user is not
        // VIP.
        AdminParamsCache.saveAdminParams(AdminParams(pay_alipay_app_id = "alipay-id"))
        serverRule.server.setPayAppIds(app.packageName, "alipay-id", "") // as the start loads it again
        user.start()
        user.launch<AGLanguageComposeActivity>(Intent(app, AGLanguageComposeActivity::class.java))
        chooseFrench()
        // The language is still English while the VIP prompt is open.
        assertEquals("en", app.resources.configuration.locales[0].language)
        // Cancelling the prompt lets the change go on to French.
        ShadowAlertDialog.getLatestAlertDialog().cancel()
        user.waitFor("French") { app.resources.configuration.locales[0].language == "fr" }

        AdsManager.setAdShield(true) // the ad the prompt offers cannot show: the change goes on
        choose("deu", "Deutsch")
        // Declining the prompt this time, the language still becomes German.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        user.waitFor("German") { app.resources.configuration.locales[0].language == "de" }
    }

    private fun chooseFrench() = choose("fran", "Français")

    private fun choose(search: String, name: String) {
        // The search narrows the list so the name to click is on screen.
        compose.onNodeWithText("Search languages").performTextReplacement(search)
        compose.onNodeWithText(name).performClick()
    }

    @Test
    fun aThemeChosenFromTheMainScreenIsKept() {
        user.start()
        compose.onNodeWithContentDescription("Theme Settings").performClick()
        user.next<AGThemeComposeActivity>()
        // Agreeing to the warning clears theme_warn, which the last check reads.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        compose.onNodeWithContentDescription("Red").performClick()
        assertEquals(ThemeColor.Red, ThemeStateHolder.colorState().value)
        // The colour is kept by its ordinal; the default of -1 makes a missing value fail the
        // check.
        assertEquals(ThemeColor.Red.ordinal, MMKV.defaultMMKV().getInt("CHANGE_THEME_ORDINAL", -1))
        assertFalse(MMKV.defaultMMKV().getBoolean("theme_warn", true))
    }

    @Test
    fun aThemeAppliesAtOnceForVipWithAdsOffOrUnpaidAndOtherwiseAsksFirst() {
        user.start()
        user.launch<AGThemeComposeActivity>(Intent(app, AGThemeComposeActivity::class.java))
        // Each tap starts from Blue with no recorded dialog and returns whether the colour applied
        // at once.
        fun tap(color: ThemeColor): Boolean {
            ThemeStateHolder.colorState().value = ThemeColor.Blue
            ShadowAlertDialog.reset()
            compose.onNodeWithContentDescription(color.name).performClick()
            return ThemeStateHolder.colorState().value == color
        }
        val paid = AdminParams(pay_alipay_app_id = "alipay-id")
        adIds("APP_OPEN_AD_ID", "SPLASH_AD_ID")
        AdminParamsCache.saveAdminParams(paid)
        // Ads on, payments on, not VIP: the theme asks first and stays Blue.
        assertFalse(tap(ThemeColor.Red))
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)

        VipInfoCache.saveVipInfo(VIPInfo(vip_status = true))
        // A VIP user gets the colour at once.
        assertTrue(tap(ThemeColor.Red))
        VipInfoCache.saveVipInfo(VIPInfo(vip_status = false))

        AdminParamsCache.saveAdminParams(AdminParams())
        // Without payment ids the colour applies at once.
        assertTrue(tap(ThemeColor.Green))

        AdminParamsCache.saveAdminParams(paid)
        adIds()
        // With payments on but no ad ids the colour applies at once.
        assertTrue(tap(ThemeColor.Purple))
    }

    @Test
    fun aTapOnTheVersionOfADebugBuildOpensTheDebugPage() {
        // Marking the app debuggable makes the version text open the debug page.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        val debug = user.about(compose).tap(R.id.tv_version)!!
        user.launch<AGDebugActivity>(debug)
        // The debug page shows the server URL the app is using, here the replacement server's.
        compose.onNodeWithText("Server: " + serverRule.server.baseUrl).assertExists()
        compose.onNodeWithText("Package: com.norbelia.account").assertExists()
    }

    private companion object {
        const val PHONE = "13800000000"
    }
}
