package com.norbelia.account

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Looper
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavController
import androidx.room.Room
import app.account.item.HomeItem
import app.startup.AppInitializer
import com.hjq.toast.Toaster
import com.norbelia.account.db.MyDataBase
import com.norbelia.account.vm.SharedAccountListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import model.Account
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The account book's rules, through its view model on an in-memory database. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var db: MyDataBase
    private lateinit var vm: SharedAccountListViewModel

    @Before
    fun setUp() {
        AppInitializer.setApplication(app)
        Toaster.init(app)
        db = Room.inMemoryDatabaseBuilder(app, MyDataBase::class.java).allowMainThreadQueries().build()
        vm = SharedAccountListViewModel(db)
    }

    @After
    fun tearDown() = db.close()

    /** Runs the action and waits for the list reload that ends it (filterByTag logs "_dataList" last). */
    private fun reload(action: () -> Unit) {
        val before = ShadowLog.getLogsForTag("_dataList").size
        action()
        val end = System.currentTimeMillis() + 5000
        while (ShadowLog.getLogsForTag("_dataList").size == before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun add(tag: String, account: String) = db.accountDao().insert(Account(tag = tag, account = account))

    private fun accounts() = db.accountDao().all.map { it.tag to it.account }

    private fun clip(text: String) = app.getSystemService(ClipboardManager::class.java)!!
        .setPrimaryClip(ClipData.newPlainText("", text))

    @Test
    @Config(qualifiers = "h800dp") // the form's Save button sits below the default screen
    fun saveRefusesAnEmptyAccountAndUpdatesAnAccountWithAnId() {
        lateinit var nav: NavController
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java)).onActivity {
            nav = NavController(it)
            it.setContent { HomeItem(nav, null, vm) }
        }
        compose.onNodeWithText("w").performClick()
        compose.onNodeWithText("n").assertExists()
        assertTrue(accounts().isEmpty())

        compose.onNodeWithText("Name").performTextInput("mail")
        compose.onNodeWithText("Text").performTextInput("bob")
        reload { compose.onNodeWithText("w").performClick() }
        val saved = db.accountDao().all.single()
        assertEquals("mail" to "bob", saved.tag to saved.account)

        val scope = CoroutineScope(Dispatchers.Main)
        reload { vm.saveAccount(nav, scope, vm, saved, "mail", "alice", "pw", "", "") }
        assertEquals(listOf(saved.id to "alice"), db.accountDao().all.map { it.id to it.account })
        saved.id = -1 // copy-create
        reload { vm.saveAccount(nav, scope, vm, saved, "mail", "carol", "pw", "", "") }
        assertEquals(listOf("mail" to "alice", "mail" to "carol"), accounts())
    }

    @Test
    fun filterShowsOneTagOrAllAndListsEachTagOnce() {
        add("mail", "a1"); add("bank", "b1"); add("mail", "a2")
        reload { vm.filterByTag("mail") }
        assertEquals(listOf("a1", "a2"), vm.accounts.map { it.account })
        assertEquals(listOf("c", "mail", "bank"), vm.tags.toList())
        reload { vm.filterByTag("c") }
        assertEquals(listOf("a1", "b1", "a2"), vm.accounts.map { it.account })
    }

    @Test
    fun deleteRemovesTheShownTagOrEverythingUnderAll() {
        add("mail", "a1"); add("bank", "b1")
        vm.selectedTag.value = "mail"
        vm.deleteCurrentTag()
        assertEquals(listOf("bank" to "b1"), accounts())
        vm.selectedTag.value = "c"
        vm.deleteCurrentTag()
        assertTrue(accounts().isEmpty())
    }

    @Test
    fun importReadsAnExportAndSkipsAnEmptyOrForeignClipboard() {
        db.accountDao().insert(Account(tag = "mail", account = "a1", password = "p1", remark = "r1", url = "u1"))
        add("bank", "b1")
        reload { vm.filterByTag("c") }
        val exported = vm.accounts.map { it.toString() }
        vm.exportAccounts(app)
        db.accountDao().deleteAll()
        reload { vm.importAccounts(app) }
        assertEquals(exported, vm.accounts.map { it.toString() })

        for (text in listOf("", "hello world")) {
            clip(text)
            reload { vm.importAccounts(app) }
            assertEquals(2, accounts().size)
        }
    }
}
