/*
 * Drives the about page and the more-functions page under Robolectric against the in-process
 * server, covering the self-update, the install, open or update of another app, and the market
 * list. The three rules give Compose, a fresh server with the app's base URL on it, and the
 * started app whose screens are closed afterwards. Each check taps a view, then polls the main
 * looper through AppRule.waitFor until a dialog title or a started intent shows. Installing always
 * passes through the unknown-sources settings page before the installer intent, so install() only
 * works right after a tap that opened a dialog. The versions written into the package shadow
 * decide which answer a tap gets.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.norbelia.total.R
import com.norbelia.total.activity.AGMarketActivity
import com.norbelia.total.activity.AGMoreFunctionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import testing.AppRule
import testing.click
import testing.ServerRule
import java.io.File

/** The self-update, another maker app's install, open or update, and the market, as the about page leads to them. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val serverRule = ServerRule()

    @get:Rule
    val user = AppRule()
    /**
     * A getter, so each read gives the current test's application, not one captured when the class
     * was built.
     */
    private val app get() = user.app
    /**
     * The package shadow sets this app's version and the install permission, and fakes other
     * installed apps.
     */
    private val packages get() = shadowOf(app.packageManager)

    // Robolectric keeps the install permission from the test before.
    @Before
    fun setUp() = packages.setCanRequestPackageInstalls(false)

    /**
     * The about page first starts the main screen; nextIntent()!! throws if the more-functions row
     * started nothing.
     */
    private fun moreFunctions(): ActivityScenario<AGMoreFunctionActivity> {
        user.about(compose).click(R.id.more_functions_item)
        return user.next()
    }

    /**
     * Null when no dialog was shown since the last reset, or when the latest one has no title.
     */
    private fun dialogTitle() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title?.toString() }

    /** Taps [id] and waits for the dialog or the screen it leads to. */
    private fun ActivityScenario<*>.tap(id: Int): Any {
        // Cleared first, so a dialog left by an earlier tap is not taken as this tap's answer.
        ShadowAlertDialog.reset()
        click(id)
        var result: Any? = null
        // The dialog title is checked before the started intent, so the result is either a String
        // title or an Intent, and callers cast it. nextIntent takes the intent off the shadow's
        // queue, so no later wait sees it again.
        user.waitFor("an answer") { result = dialogTitle() ?: user.nextIntent(); result != null }
        return result!!
    }

    /** Agrees to the dialog, allows installs on the settings page it leads to, and returns the file the installer is handed. */
    private fun ActivityScenario<*>.install(): File {
        // Needs the dialog the preceding tap returned; with no dialog, getLatestAlertDialog gives
        // null and this line throws.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var page: Intent? = null
        // setUp cleared the install permission, so the app has to send the user to the settings
        // page first.
        user.waitFor("the install permission's page") { page = user.nextIntent(); page != null }
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, page!!.action)
        packages.setCanRequestPackageInstalls(true)
        // The page answers RESULT_CANCELED. The install still goes on, which shows the app reads
        // the permission granted just before and not the result code.
        onActivity { shadowOf(it).receiveResult(page, Activity.RESULT_CANCELED, null) }
        var installer: Intent? = null
        user.waitFor("the installer") { installer = user.nextIntent(); installer != null }
        assertEquals("application/vnd.android.package-archive", installer!!.type)
        // The download is under cacheDir/unknown_version and takes the last segment of the
        // installer's URI as its name. Its text is the placeholder the server serves in place of a
        // package.
        return File(app.cacheDir, "unknown_version/" + installer!!.data!!.lastPathSegment)
    }

    /**
     * Fakes an installed app with a launcher activity "<pkg>.Main", so a launch intent for pkg
     * resolves to that component. A second call replaces the version, and the activity is only
     * added once.
     */
    private fun installed(pkg: String, version: String) {
        packages.installPackage(PackageInfo().apply {
            packageName = pkg; versionName = version; applicationInfo = ApplicationInfo().apply { packageName = pkg }
        })
        val main = ComponentName(pkg, "$pkg.Main")
        packages.addActivityIfNotPresent(main)
        packages.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    @Test
    fun anOlderBuildIsOfferedTheUpdateAndInstallsTheDownload() {
        // Version code 0 is below the server's latest, so the update check answers with the update
        // dialog.
        packages.getInternalMutablePackageInfo(app.packageName).apply { versionName = "0.9"; versionCode = 0 }
        val about = user.about(compose)
        assertEquals("stringId2131951687", about.tap(R.id.update_item))
        assertEquals("package com.norbelia.account", about.install().readText())
    }

    @Test
    fun theSameOrANewerBuildIsToldItIsUpToDate() {
        val about = user.about(compose)
        // Checks an equal and a newer build in one scenario. Each pass clears the toasts, so the
        // wait ends only on that pass's own toast.
        for ((name, code) in listOf("1.0" to 1, "1.1" to 2)) {
            packages.getInternalMutablePackageInfo(app.packageName).apply { versionName = name; versionCode = code }
            ShadowToast.reset()
            about.click(R.id.update_item)
            user.waitFor("the answer") { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("stringId2131952098", ShadowToast.getTextOfLatestToast())
            assertNull(ShadowAlertDialog.getLatestAlertDialog())
        }
    }

    @Test
    fun anotherMakerAppIsInstalledThenOpenedOrUpdated() {
        val more = moreFunctions()
        // Not installed yet, so the tap offers the install.
        assertEquals("stringId2131951673", more.tap(R.id.ll_market))
        assertEquals("package com.norbelia.market", more.install().readText())
        installed(MARKET, "1.2")
        // Once 1.2 is installed, the tap opens its launcher activity instead.
        assertEquals(ComponentName(MARKET, "$MARKET.Main"), (more.tap(R.id.ll_market) as Intent).component)
        installed(MARKET, "1.0")
        // An older 1.0 is offered the update, under the same title as the self-update.
        assertEquals("stringId2131951687", more.tap(R.id.ll_market))
    }

    @Test
    fun onAStoreChannelTheMarketListsSearchesAndOpensTheMakersApps() {
        // With a store channel in the app's metadata, the market tap opens AGMarketActivity and no
        // longer offers an install.
        packages.getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData = Bundle().apply { putString("UMENG_CHANNEL", "xiaomi") }
        val market = moreFunctions().tap(R.id.ll_market) as Intent
        assertEquals(AGMarketActivity::class.java.name, market.component!!.className)
        val scenario = user.launch<AGMarketActivity>(market)
        lateinit var list: RecyclerView
        // The market screen asks for permissions when it starts; allowAsked grants all of them.
        scenario.onActivity { user.allowAsked(it); list = it.findViewById(R.id.recycler_view)!! }
        user.waitFor("the apps") { list.adapter!!.itemCount == 3 }
        lateinit var search: SearchView
        scenario.onActivity {
            val item = it.findViewById<Toolbar>(R.id.include_toolbar)!!.menu.findItem(R.id.f)
            item.expandActionView()
            search = item.actionView as SearchView
        }
        // Expanding the search item comes before typing, so the list is waited on again to hold
        // all three apps.
        user.waitFor("the apps") { list.adapter!!.itemCount == 3 }
        for (typed in 1..4) search.setQuery("note".take(typed), false) // key by key: only the newest answer lands
        user.waitFor("the search") { list.adapter!!.itemCount == 1 }
        // One result has arrived, but answers to the shorter queries could still land late. The
        // sleep and the looper run give them time, and the count must stay 1.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Notes", row.findViewById<TextView>(R.id.tv_name)!!.text.toString())
        row.performClick()
        // Tapping the row sends the user to the store's details page for that app's package.
        assertEquals("market://details?id=com.example.notes", user.nextIntent()!!.data.toString())
    }

    private companion object {
        const val MARKET = "com.norbelia.market"
    }
}
