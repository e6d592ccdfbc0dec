/*
 * Robolectric UI tests of the account book, against a Room database the test opens under the name
 * "account.db". Rows inserted here show in the list, and rows the screens save can be read back.
 * Helpers from testing.Screens find and tap nodes by their text, and rowSheet and tagSheet open
 * the sheet for one row and the tag filter sheet. Each test starts the list through AppRule and
 * then compares the database with the text on screen.
 */
package com.norbelia.account

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.room.Room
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import testing.Screens.all
import testing.Screens.shown
import testing.Screens.tap
import testing.Screens.type
import testing.ServerRule
import testing.AppRule

/** The account book from its list screen (MainActivity, as the splash opens it), on the app's own database. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp") // the form's Save button sits below the default screen
class AccountTest {
    @get:Rule
    val serverRule = ServerRule()

    @get:Rule
    val user = AppRule()
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets the test read and write on its own thread; the database is
     * closed in tearDown.
     */
    private val db = Room.databaseBuilder(app, MyDataBase::class.java, "account.db").allowMainThreadQueries().build()
    /**
     * The export must join rows with exactly this text, and the import test splits on it to
     * compare the rows.
     */
    private val separator = "\n--------------------------\n"

    @After
    fun tearDown() = db.close()

    /**
     * The other Account fields keep their constructor defaults.
     */
    private fun add(tag: String, account: String) = db.accountDao().insert(Account(tag = tag, account = account))

    /**
     * Returns pairs in database order, which the list comparisons depend on.
     */
    private fun accounts() = db.accountDao().all.map { it.tag to it.account }

    private fun waitUntil(done: () -> Boolean) = user.waitFor("the screen", done)

    /** Opens the row sheet of the row showing [account]: its menu button. */
    private fun rowSheet(account: String) = waitUntil { shown(account) }
        .also { all(account).first().children.first { SemanticsActions.OnClick in it.config }.tap() }

    /**
     * Waits until the sheet's "c" entry shows, so the sheet is open before the given tag is
     * tapped.
     */
    private fun tagSheet(tag: String) {
        user.tap("Tag")
        waitUntil { shown("c") }
        user.tap(tag)
    }

    private fun clipboard() = app.getSystemService(ClipboardManager::class.java)!!

    /**
     * Reads the first item of the primary clip as text, and fails when nothing has been copied.
     */
    private fun clip() = clipboard().primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun theListShowsEveryAccountAndTheTagSheetOffersAllAndEachTagOnce() {
        add("mail", "a1"); add("bank", "b1"); add("mail", "a2")
        user.start()
        waitUntil { shown("a1") && shown("b1") && shown("a2") }
        user.tap("Tag")
        // Expects "c" once, "mail" three times and "bank" twice, which is each tag's list rows
        // plus one sheet entry, so every tag is offered once.
        waitUntil { listOf(1, 3, 2) == listOf("c", "mail", "bank").map { all(it).size } }
        user.tap("mail")
        // Choosing mail hides the bank row.
        waitUntil { !shown("b1") && shown("a1") }
        tagSheet("c")
        waitUntil { shown("b1") }
    }

    @Test
    fun anAccountIsAddedEditedAndCopiedAsNewAndAnEmptyAccountFieldIsRefused() {
        user.start()
        user.tap("Add")
        waitUntil { shown("Add account") }
        user.tap("w")
        waitUntil { shown("n") }
        // Saving with the account field empty keeps the form open, shows "n" and writes nothing.
        assertEquals(emptyList<Any>(), accounts())

        user.type("Name", "mail")
        user.type("Text", "bob")
        user.tap("w")
        waitUntil { shown("bob") && !shown("w") }
        // The id is kept to prove that the edit updates the same row instead of adding one.
        val id = db.accountDao().all.single().id

        rowSheet("bob")
        user.tap("Edit")
        waitUntil { shown("Edit account") && all("bob").size == 1 }
        user.type("bob", "alice")
        user.tap("w")
        waitUntil { shown("alice") && !shown("w") }
        assertEquals(listOf(id to "alice"), db.accountDao().all.map { it.id to it.account })

        rowSheet("alice")
        user.tap("Copy as new")
        waitUntil { shown("Add account") }
        user.tap("w")
        // Copy as new saves a second row with the same tag and account, so both rows show.
        waitUntil { accounts() == listOf("mail" to "alice", "mail" to "alice") && all("alice").size == 2 }
    }

    @Test
    fun anAccountIsViewedInFullAndEachFieldCopied() {
        db.accountDao().insert(Account(tag = "mail", account = "bob", password = "pw1", remark = "r1", url = "u1"))
        user.start()
        user.tap("bob")
        waitUntil { shown("View account") && all("Copy").size == 5 }
        // Index 2 is the password's copy button, as the assertion shows.
        all("Copy")[2].tap()
        assertEquals("pw1", clip())
    }

    @Test
    fun theRowSheetSharesCopiesAndDeletesAndDeleteAllTakesTheShownTagOrEverything() {
        add("mail", "a1"); add("mail", "a2"); add("bank", "b1")
        user.start()
        waitUntil { shown("b1") }
        // Account.toString is the text both shared and copied.
        val a1 = db.accountDao().all.first().toString()
        rowSheet("a1")
        user.tap("Share")
        val chooser = user.nextIntent()!!
        assertEquals(a1, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // Waits for the sheet to close before opening it again.
        waitUntil { !shown("Copy as new") }
        rowSheet("a1")
        user.tap("Copy")
        assertEquals(a1, clip())

        waitUntil { !shown("Copy as new") }
        rowSheet("a1")
        user.tap("Delete")
        // Delete asks for confirmation, and OK removes the row.
        user.tap("OK")
        waitUntil { accounts() == listOf("mail" to "a2", "bank" to "b1") && !shown("a1") }

        tagSheet("bank")
        waitUntil { !shown("a2") }
        // With bank chosen, delete all removes only the bank rows.
        user.tap("Delete all")
        user.tap("OK")
        waitUntil { accounts() == listOf("mail" to "a2") && !shown("OK") }
        tagSheet("c") // all tags: delete all takes every account
        waitUntil { shown("a2") }
        user.tap("Delete all")
        user.tap("OK")
        waitUntil { accounts().isEmpty() && !shown("a2") }
    }

    @Test
    fun exportedAccountsAreSharedAndImportedBack() {
        db.accountDao().insert(Account(tag = "mail", account = "a1", password = "p1", remark = "r1", url = "u1"))
        add("bank", "b1")
        user.start()
        waitUntil { shown("b1") }
        // Export must copy all rows joined by the separator and share that same text.
        val exported = db.accountDao().all.joinToString(separator)
        user.tap("Export")
        assertEquals(exported, clip())
        user.tap("Share")
        val chooser = user.nextIntent()!!
        assertEquals(exported, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        db.accountDao().deleteAll()
        // Each list reload logs under the "_dataList" tag. The import must add one entry, whose
        // message is the row count "2".
        val reloads = ShadowLog.getLogsForTag("_dataList").size // the list reloads once an import ends
        all("Import").first().tap()
        waitUntil { ShadowLog.getLogsForTag("_dataList").size > reloads }
        assertEquals("2", ShadowLog.getLogsForTag("_dataList").last().msg)
        // The import must restore rows whose toString matches the export, in the same order.
        assertEquals(exported.split(separator), db.accountDao().all.map { it.toString() })
    }

    @Test
    fun theTopBarOpensVipThemePointsAndAbout() {
        AdminParamsCache.saveAdminParams(AdminParams(pay_alipay_app_id = "pay")) // payments on: the wallet shows
        user.start()
        // Each top-bar icon, found by its label, must start the screen paired with it.
        for ((icon, screen) in listOf(
            "管理员面板" to VipOpenActivity::class.java, "Theme Settings" to AGThemeComposeActivity::class.java,
            "应用信息" to IntegralSystemActivity::class.java, "About" to AGAboutActivity::class.java,
        )) {
            user.tap(icon)
            assertEquals(screen.name, user.nextIntent()!!.component!!.className)
        }
    }
}
