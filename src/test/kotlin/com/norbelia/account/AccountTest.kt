package com.norbelia.account

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import com.norbelia.account.db.MyDataBase
import com.norbelia.total.activity.AGAboutActivity
import com.norbelia.total.activity.AGThemeComposeActivity
import com.norbelia.total.activity.VipOpenActivity
import com.norbelia.total.activity.integral.IntegralSystemActivity
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.utils.AdminParamsCache
import model.Account
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import testing.Screens.all
import testing.Screens.shown
import testing.Screens.tap
import testing.Screens.type
import testing.Screens.waitFor
import testing.Screens.waitUntil
import testing.ServerRule

/** The account book from its list screen (MainActivity, as the splash opens it), on the app's own database. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp") // the form's Save button sits below the default screen
class AccountTest {
    @get:Rule
    val serverRule = ServerRule()
    private val app: Application = RuntimeEnvironment.getApplication()
    private val db = Room.databaseBuilder(app, MyDataBase::class.java, "account.db").allowMainThreadQueries().build()
    private val separator = "\n--------------------------\n"
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
        db.close()
    }

    private fun add(tag: String, account: String) = db.accountDao().insert(Account(tag = tag, account = account))

    private fun accounts() = db.accountDao().all.map { it.tag to it.account }

    private fun open() {
        scenario = ActivityScenario.launch(Intent(app, MainActivity::class.java))
    }

    /** Opens the row sheet of the row showing [account]: its menu button. */
    private fun rowSheet(account: String) = waitFor { all(account).firstOrNull() }.children.first { SemanticsActions.OnClick in it.config }.tap()

    private fun tagSheet(tag: String) {
        tap("Tag")
        waitUntil { shown("c") }
        tap(tag)
    }

    private fun clipboard() = app.getSystemService(ClipboardManager::class.java)!!

    private fun clip() = clipboard().primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun theListShowsEveryAccountAndTheTagSheetOffersAllAndEachTagOnce() {
        add("mail", "a1"); add("bank", "b1"); add("mail", "a2")
        open()
        waitUntil { shown("a1") && shown("b1") && shown("a2") }
        tap("Tag")
        waitUntil { listOf(1, 3, 2) == listOf("c", "mail", "bank").map { all(it).size } }
        tap("mail")
        waitUntil { !shown("b1") && shown("a1") }
        tagSheet("c")
        waitUntil { shown("b1") }
    }

    @Test
    fun anAccountIsAddedEditedAndCopiedAsNewAndAnEmptyAccountFieldIsRefused() {
        open()
        tap("Add")
        waitUntil { shown("Add account") }
        tap("w")
        waitUntil { shown("n") }
        assertEquals(emptyList<Any>(), accounts())

        type("Name", "mail")
        type("Text", "bob")
        tap("w")
        waitUntil { shown("bob") && !shown("w") }
        val id = db.accountDao().all.single().id

        rowSheet("bob")
        tap("Edit")
        waitUntil { shown("Edit account") && all("bob").size == 1 }
        type("bob", "alice")
        tap("w")
        waitUntil { shown("alice") && !shown("w") }
        assertEquals(listOf(id to "alice"), db.accountDao().all.map { it.id to it.account })

        rowSheet("alice")
        tap("Copy as new")
        waitUntil { shown("Add account") }
        tap("w")
        waitUntil { accounts() == listOf("mail" to "alice", "mail" to "alice") && all("alice").size == 2 }
    }

    @Test
    fun anAccountIsViewedInFullAndEachFieldCopied() {
        db.accountDao().insert(Account(tag = "mail", account = "bob", password = "pw1", remark = "r1", url = "u1"))
        open()
        tap("bob")
        waitUntil { shown("View account") && all("Copy").size == 5 }
        all("Copy")[2].tap()
        assertEquals("pw1", clip())
    }

    @Test
    fun theRowSheetSharesCopiesAndDeletesAndDeleteAllTakesTheShownTagOrEverything() {
        add("mail", "a1"); add("mail", "a2"); add("bank", "b1")
        open()
        waitUntil { shown("b1") }
        val a1 = db.accountDao().all.first().toString()
        rowSheet("a1")
        tap("Share")
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(a1, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        waitUntil { !shown("Copy as new") }
        rowSheet("a1")
        tap("Copy")
        assertEquals(a1, clip())

        waitUntil { !shown("Copy as new") }
        rowSheet("a1")
        tap("Delete")
        tap("OK")
        waitUntil { accounts() == listOf("mail" to "a2", "bank" to "b1") && !shown("a1") }

        tagSheet("bank")
        waitUntil { !shown("a2") }
        tap("Delete all")
        tap("OK")
        waitUntil { accounts() == listOf("mail" to "a2") && !shown("OK") }
        tagSheet("c") // all tags: delete all takes every account
        waitUntil { shown("a2") }
        tap("Delete all")
        tap("OK")
        waitUntil { accounts().isEmpty() && !shown("a2") }
    }

    @Test
    fun exportedAccountsAreSharedAndImportedBackAndAForeignClipboardAddsNone() {
        db.accountDao().insert(Account(tag = "mail", account = "a1", password = "p1", remark = "r1", url = "u1"))
        add("bank", "b1")
        open()
        waitUntil { shown("b1") }
        val exported = db.accountDao().all.joinToString(separator)
        tap("Export")
        assertEquals(exported, clip())
        tap("Share")
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(exported, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        db.accountDao().deleteAll()
        all("Import").first().tap()
        waitUntil { db.accountDao().all.map { it.toString() } == exported.split(separator) }

        clipboard().setPrimaryClip(ClipData.newPlainText("", "hello world"))
        val reloads = ShadowLog.getLogsForTag("_dataList").size // the list reloads once an import ends
        tap("Import")
        waitUntil { ShadowLog.getLogsForTag("_dataList").size > reloads }
        assertEquals(2, accounts().size)
    }

    @Test
    fun theTopBarOpensVipThemePointsAndAbout() {
        AdminParamsCache.saveAdminParams(AdminParams(pay_alipay_app_id = "pay")) // payments on: the wallet shows
        open()
        for ((icon, screen) in listOf(
            "管理员面板" to VipOpenActivity::class.java, "Theme Settings" to AGThemeComposeActivity::class.java,
            "应用信息" to IntegralSystemActivity::class.java, "About" to AGAboutActivity::class.java,
        )) {
            tap(icon)
            assertEquals(screen.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }
}
