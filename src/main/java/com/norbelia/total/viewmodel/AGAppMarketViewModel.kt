package com.norbelia.total.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import repository.AppListRepository

/**
 * The market's apps, one page at a time: each loaded page is posted to getAppList(), unless a newer
 * load has started since; an empty page ends the list.
 */
class AGAppMarketViewModel(
    val mRepository: AppListRepository
) : BaseNetViewModel() {

    private val appList = MutableLiveData<List<AdminParams>>()

    fun getAppList(): LiveData<List<AdminParams>> = appList

    // The newest load: an older one's answer (an earlier keyword's) is dropped when it lands.
    private var latest = 0

    fun loadAppList(activity: Activity, keyword: String, page: Int) {
        val call = ++latest
        val params = hashMapOf<String, Any>("page" to page, "size" to PAGE_SIZE, "keyword" to keyword)
        launchNetRequest(
            request = { mRepository.getAppList(params) },
            onSuccess = { if (call == latest) appList.value = it.data },
        )
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
