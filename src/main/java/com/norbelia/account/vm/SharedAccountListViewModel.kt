/*
 * Keeps Compose-observable account and tag lists for the account screens, filled from the
 * database's account DAO. filterByTag is the one method that refills both lists, and import and
 * save call it after they write. The selected account is shared between the list, edit and view
 * screens: it is set just before navigating to a route. Export and share join each account's
 * toString with a dashed separator, and import splits clipboard text on that same separator.
 */
package com.norbelia.account.vm

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.norbelia.account.R
import com.norbelia.account.db.MyDataBase
import com.norbelia.total.utils.ClipboardHelper
import com.norbelia.total.utils.ShareUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.Account
import app.startup.AppInitializer

@HiltViewModel
class SharedAccountListViewModel @Inject constructor(
    private val db: MyDataBase
) : BaseNetViewModel() {
    /**
     * accounts returns this same instance, so writes made through accounts in filterByTag land
     * here.
     */
    private val accountList = mutableStateListOf<Account>()
    val accounts: SnapshotStateList<Account>
        get() = accountList

    private val tagList = mutableStateListOf<String>()
    val tags: SnapshotStateList<String>
        get() = tagList

    /**
     * Read from resources when the view model is built, this tag means "all". filterByTag shows
     * every account for it, and deleteCurrentTag deletes every row for it.
     */
    private val DEFAULT_TAG = AppInitializer.getApplication().getString(R.string.c)
    /**
     * Nullable, so deleteCurrentTag maps null to "". saveAccount's !! throws if the value is null.
     */
    val selectedTag: MutableState<String?> = mutableStateOf(DEFAULT_TAG)
    /**
     * The same string joins exports and splits imports, so one format round-trips only while both
     * use it unchanged.
     */
    private val seperator = "\n--------------------------\n"

    /**
     * editAccount may set null here, and saveAccount then inserts a new row instead of updating
     * one.
     */
    private val selectedAccount = mutableStateOf<Account?>(null)
    fun getSelectedAccount() = selectedAccount

    fun setSelectedAccount(account: Account?) {
        selectedAccount.value = account
    }

    /**
     * Parses on the calling thread and inserts on Dispatchers.IO. Clipboard text "A<sep>B" splits
     * into two blocks, and each block becomes one account.
     */
    fun importAccounts(context: Context) {
        val txt: String = ClipboardHelper.getClipboardText(context)
        val accountList = txt.split(seperator)
        val imported = ArrayList<Account>()
        for (accountTxt in accountList) {
            // Each exported account holds one "label: value" line per field
            val fieldList = accountTxt.split("\n")
            var tag = ""
            var account = ""
            var password = ""
            var remark = ""
            var url = ""
            for (field in fieldList) {
                // Every line is tested against all five labels. A match drops every "label: "
                // occurrence and trims the rest, so a line "X: foo " under label X gives "foo". A
                // later line with the same label overwrites the earlier value.
                if (field.contains("${context.getString(R.string.p)}: ")) {
                    tag = field.replace("${context.getString(R.string.p)}: ", "").trim()
                }
                if (field.contains("${context.getString(R.string.a)}: ")) {
                    account = field.replace("${context.getString(R.string.a)}: ", "").trim()
                }
                if (field.contains("${context.getString(R.string.r)}: ")) {
                    password = field.replace("${context.getString(R.string.r)}: ", "").trim()
                }
                if (field.contains("${context.getString(R.string.s)}: ")) {
                    remark = field.replace("${context.getString(R.string.s)}: ", "").trim()
                }
                if (field.contains("${context.getString(R.string.x)}: ")) {
                    url = field.replace("${context.getString(R.string.x)}: ", "").trim()
                }
            }
            // A text with no "label: value" line (an empty or foreign clipboard) holds no account
            if ("$tag$account$password$remark$url".isEmpty()) continue
            imported.add(Account(account = account, password = password, tag = tag, remark = remark, url = url))
        }
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                for (item in imported) db.accountDao().insert(item)
            }
            // Resets to the all-tags view, so imported rows show whatever tag they carry.
            selectedTag.value = DEFAULT_TAG
            filterByTag(DEFAULT_TAG)
        }
    }

    /**
     * The separator goes only between entries: three accounts give two separators, and an empty
     * list copies an empty string.
     */
    fun exportAccounts(context: Context) {
        val accountList = accounts.toList()
        val sb = StringBuilder()
        for (i in accountList.indices) {
            sb.append(accountList[i].toString())
            if (i != accountList.size - 1) {
                sb.append(seperator)
            }
        }
        val txt = sb.toString()
        ClipboardHelper.copyAndToastResource(context, txt)
    }

    /**
     * Builds the same text as exportAccounts but hands it to ShareUtils instead of the clipboard.
     */
    fun shareAccounts(context: Context) {
        val accountList = accounts.toList()
        val sb = StringBuilder()
        for (i in accountList.indices) {
            sb.append(accountList[i].toString())
            if (i != accountList.size - 1) {
                sb.append(seperator)
            }
        }
        val txt = sb.toString()
        ShareUtils.share(context, txt)
    }

    /**
     * Runs the DAO on the caller's thread and does not refresh the lists, so the UI changes only
     * after the next filterByTag.
     */
    fun deleteAccount(id: Int) {
        db.accountDao().deleteById(id)
    }

    /**
     * Like deleteAccount, this runs on the caller's thread and leaves the lists as they are.
     */
    fun deleteCurrentTag() {
        val currentTag = selectedTag.value ?: ""
        if (currentTag == DEFAULT_TAG) {
            db.accountDao().deleteAll()
        } else {
            db.accountDao().deleteByTag(currentTag)
        }
    }

    fun filterByTag(tag: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // A null result leaves both lists unchanged.
                val dataList: List<Account>? = db.accountDao().all
                if (dataList != null) {
                    if (tag != DEFAULT_TAG) {
                        accounts.clear()
                        for (item in dataList) {
                            if (item.tag == tag) {
                                accounts.add(item)
                            }
                        }
                    } else {
                        accounts.clear()
                        accounts.addAll(dataList)
                    }
                    // The tag list is rebuilt with DEFAULT_TAG first. distinct() keeps first
                    // occurrences in order, so rows tagged work, home, work give [DEFAULT_TAG,
                    // work, home], with the default still at index 0.
                    tags.clear()
                    tags.add(DEFAULT_TAG)
                    for (item in dataList) {
                        tags.add(item.tag)
                    }
                    val distinctTags = tags.distinct()
                    tags.clear()
                    tags.addAll(distinctTags)
                    Log.e("_tagList", tags.size.toString())
                    Log.e("_dataList", accounts.size.toString())
                }
            }
        }
    }

    /**
     * The selection is set before navigating so the destination screen can read it. The route
     * strings must match the navigation graph.
     */
    fun editAccount(navigator: NavHostController, account: Account?) {
        setSelectedAccount(account)
        navigator.navigate("addAccountScreen")
    }

    fun viewAccount(navController: NavController, account: Account) {
        setSelectedAccount(account)
        navController.navigate("viewAccountScreen")
    }

    /**
     * Writes on IO inside the caller's scope, refreshes the lists with the current tag, then
     * navigates up only after the write finishes.
     */
    fun saveAccount(
        navigator: NavController,
        coroutineScope: CoroutineScope,
        sharedViewModel: SharedAccountListViewModel,
        account: Account?,
        textTag: String,
        textAccount: String,
        textPwd: String,
        textRemark: String,
        url: String
    ) {
        coroutineScope.launch {
            withContext(Dispatchers.IO) {
                // id 0 updates the existing row. A null account or a negative id inserts a new
                // one.
                if (account != null && account.id >= 0) {
                    db.accountDao().update(
                        textTag,
                        textRemark,
                        textAccount,
                        textPwd,
                        account.id,
                        url
                    )
                } else {
                    db.accountDao().insert(
                        Account(
                            account = textAccount,
                            password = textPwd,
                            tag = textTag,
                            remark = textRemark,
                            url = url
                        )
                    )
                }
                // Refreshes the passed-in view model, which need not be this instance.
                sharedViewModel.filterByTag(sharedViewModel.selectedTag.value!!)
            }
            navigator.navigateUp()
        }
    }
}
