package com.norbelia.total.activity

import android.app.AlertDialog
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.activity.compose.setContent
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import app.ads.AdConfig2
import app.startup.AppBootstrap
import app.ui.theme.ThemeColor
import app.ui.theme.ThemeStateHolder
import com.norbelia.total.R
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.VIPInfo
import com.norbelia.total.utils.AdminParamsCache
import com.norbelia.total.utils.LanguageUtils
import com.norbelia.total.utils.VipInfoCache
import com.norbelia.total.viewmodel.AGLanguageViewModel
import com.norbelia.total.viewmodel.ThemeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.ThemeScreen
import java.util.Locale

/** The settings screens' rules: the ad shield switch, the language kept for the next start, the theme gate. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AppBootstrap.initSdks(app)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun adIds(vararg keys: String) {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { keys.forEach { putString(it, "id-$it") } }
    }

    @Test
    fun hidingAdsAsksFirstAndShowingThemAgainDoesNot() {
        val activity = Robolectric.buildActivity(AGADSettingActivity::class.java).setup().get()
        val switch = activity.findViewById<SwitchCompat>(R.id.switch_ad_shield)!!
        val row = activity.findViewById<View>(R.id.ad_shield_item)!!
        assertTrue(switch.isChecked)

        row.performClick()
        assertFalse(AdConfig2.isAdShielded())
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(AdConfig2.isAdShielded())
        assertFalse(switch.isChecked)

        ShadowAlertDialog.reset()
        row.performClick()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertFalse(AdConfig2.isAdShielded())
        assertTrue(switch.isChecked)
    }

    @Test
    fun theChosenLanguageIsAppliedAtTheNextStart() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val french = LanguageUtils.getLanguages(app).first { it.langIsoCode == "fr" }
        AGLanguageViewModel().switchLanguage(activity, french)
        Locale.setDefault(Locale.ENGLISH)
        AppBootstrap.initSdks(app)
        assertEquals("fr", Locale.getDefault().language)
        assertEquals("fr", app.resources.configuration.locales[0].language)
    }

    @Test
    fun aThemeAppliesAtOnceForVipWithAdsOffOrUnpaidAndOtherwiseAsksFirst() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContent { ThemeScreen(ThemeViewModel()) {} }
        fun tap(color: ThemeColor): Boolean {
            ThemeStateHolder.colorState().value = ThemeColor.Blue
            ShadowAlertDialog.reset()
            compose.onNodeWithContentDescription(color.name).performClick()
            return ThemeStateHolder.colorState().value == color
        }
        val paid = AdminParams(pay_alipay_app_id = "alipay-id")
        adIds("APP_OPEN_AD_ID", "SPLASH_AD_ID")
        AdminParamsCache.saveAdminParams(paid)
        assertFalse(tap(ThemeColor.Red))
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)

        VipInfoCache.saveVipInfo(VIPInfo(vip_status = true))
        assertTrue(tap(ThemeColor.Red))
        VipInfoCache.saveVipInfo(VIPInfo(vip_status = false))

        AdminParamsCache.saveAdminParams(AdminParams())
        assertTrue(tap(ThemeColor.Green))

        AdminParamsCache.saveAdminParams(paid)
        adIds()
        assertTrue(tap(ThemeColor.Purple))
    }
}
