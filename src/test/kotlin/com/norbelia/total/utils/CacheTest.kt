/*
 * Checks VipInfoCache and LanguageUtils against MMKV, which setUp initialises for the Robolectric
 * application before each test. The default Locale is taken when the test instance is built and
 * restored after each test, because setLanguage and the first-run test change it.
 */
package com.norbelia.total.utils

import android.app.Application
import com.norbelia.total.R
import com.norbelia.total.bean.AGUILang
import com.norbelia.total.bean.VIPInfo
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/** The VIP and language caches, as the app joins them: MMKV initialised at start. */
@RunWith(RobolectricTestRunner::class)
class CacheTest {
    private lateinit var app: Application
    /**
     * Taken when the instance is built, before any test changes the default.
     */
    private val locale = Locale.getDefault()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
    }

    @After
    fun tearDown() = Locale.setDefault(locale)

    @Test
    fun vipStatusComesFromTheLastSavedInfo() {
        assertFalse(VipInfoCache.isVip())
        assertFalse(VipInfoCache.isPermanentVip())
        // Each save replaces both flags, so the second save clears vip_status and sets
        // permanent_vip.
        VipInfoCache.saveVipInfo(VIPInfo(vip_status = true, permanent_vip = false))
        assertTrue(VipInfoCache.isVip())
        assertFalse(VipInfoCache.isPermanentVip())
        VipInfoCache.saveVipInfo(VIPInfo(vip_status = false, permanent_vip = true))
        assertFalse(VipInfoCache.isVip())
        assertTrue(VipInfoCache.isPermanentVip())
    }

    @Test
    fun vipTipNamesThePlan() {
        val plan = app.getString(R.string.vip_status_3)
        // The tip joins the prefix, a hyphen, the plan's text, "vip " and the suffix.
        assertEquals("tips-${plan}vip ${app.getString(R.string.vip_tip_suffix)}", VipInfoCache.buildVipTip(app, 3, "tips"))
        // Level 6 has no plan of its own and falls back to the default text.
        assertEquals("没处理的情况", VipInfoCache.getVipStatusText(app, 6))
    }

    @Test
    fun chosenLanguageIsKeptAndSelectedByItsCode() {
        LanguageUtils.applySavedLanguage(app)
        assertEquals(listOf("default"), LanguageUtils.getLanguages(app).filter { it.isSelect }.map { it.langIsoCode })

        val french = LanguageUtils.getLanguages(app).first { it.langIsoCode == "fr" }
        LanguageUtils.setLanguage(app, french)
        assertEquals(listOf("fr"), LanguageUtils.getLanguages(app).filter { it.isSelect }.map { it.langIsoCode })
        assertEquals("fr", Locale.getDefault().language)

        // A saved language whose code is not in the list selects nothing, so the default entry is
        // selected again.
        MmkvStore.saveObject("ag_language", AGUILang("xx", "Gone", Locale("xx")))
        assertEquals(listOf("default"), LanguageUtils.getLanguages(app).filter { it.isSelect }.map { it.langIsoCode })
    }

    @Test
    fun firstRunLanguageIsRecordedOnce() {
        // The key is removed so the next call behaves as a first run.
        MMKV.defaultMMKV().removeValueForKey("default_language") // the app's own start recorded one already
        Locale.setDefault(Locale.GERMANY)
        LanguageUtils.applySavedLanguage(app)
        // The second call leaves the recorded language alone, so German stays recorded, and the
        // first entry in the list uses it as its locale.
        Locale.setDefault(Locale.JAPAN)
        LanguageUtils.applySavedLanguage(app)
        assertEquals("de", MMKV.defaultMMKV().getString("default_language", ""))
        assertEquals(Locale("de"), LanguageUtils.getLanguages(app).first().locale)
    }
}
