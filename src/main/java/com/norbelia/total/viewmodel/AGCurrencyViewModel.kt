package com.norbelia.total.viewmodel

import android.app.Activity
import androidx.compose.runtime.mutableStateOf
import com.norbelia.total.bean.CurrencyName
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import repository.CurrencyRepository

class AGCurrencyViewModel(
    val mRepository: CurrencyRepository
) : BaseNetViewModel() {

    /**
     * The currency names the server gives, as the currency screen lists them; empty until loaded.
     */
    val currencyNames = mutableStateOf<List<CurrencyName>>(emptyList())

    fun initData(activity: Activity) {
        launchNetRequest(
            request = { mRepository.getCurrencyNames() },
            onSuccess = { currencyNames.value = it.data },
        )
    }
}
