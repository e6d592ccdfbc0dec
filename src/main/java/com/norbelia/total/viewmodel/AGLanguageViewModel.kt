/*
 * Keeps the language list loaded from the application, exposes it through LiveData, narrows it by
 * a search string and applies a chosen language. Applying a language sets it through
 * LanguageUtils, posts a fresh list from LanguageUtils.getLanguages, and posts LanguageChanged on
 * EventBus. For a FragmentActivity context, VIP, ad and payment flags decide whether these steps
 * run at once or only from the callback of a VIP prompt.
 */
package com.norbelia.total.viewmodel

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.norbelia.total.bean.AGUILang
import com.norbelia.total.bean.EventbusParam
import com.norbelia.total.utils.LanguageUtils
import com.norbelia.total.utils.LogUtils
import com.norbelia.total.utils.VipInfoCache
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import app.startup.AppInitializer
import java.util.Locale
import app.ads.AdConfig
import app.ads.AdsManager
import app.ads.SplashCallback
import payment.PaymentConfig
import org.greenrobot.eventbus.EventBus
import dialog.VipPromptUtils

class AGLanguageViewModel : BaseNetViewModel() {

    /**
     * This list is read once, at construction, and every filter searches it, so a filter after a
     * language switch still searches the list loaded here.
     */
    private val languages = LanguageUtils.getLanguages(
        AppInitializer.getApplication()
    )
    val languageLiveData = MutableLiveData(languages)

    fun filterLanguages(str: String?) {
        if (str.isNullOrEmpty()) {
            languageLiveData.postValue(languages)
        } else {
            val newLanguages = mutableListOf<AGUILang>()
            for (language in languages) {
                // A language matches if the query, lowercased with the default locale, is a
                // substring of the lowercased ISO code, shown text or locale display name. For
                // example, "EN" becomes "en" and keeps every entry whose ISO code contains "en".
                if ((language.langIsoCode
                        .lowercase(Locale.getDefault())
                        .contains(str.lowercase(Locale.getDefault()))
                            || language.showLangText.lowercase(Locale.getDefault())
                        .contains(str.lowercase(Locale.getDefault()))
                            || (language.locale.displayName.lowercase(Locale.getDefault())
                        .contains(str.lowercase(Locale.getDefault()))))
                ) {
                    newLanguages.add(language)
                }
            }
            // If nothing matches, an empty list is posted. A null or empty query posts the full
            // list instead.
            languageLiveData.postValue(newLanguages)
        }
    }

    fun switchLanguage(context: Context, lang: AGUILang) {


        // The switch runs at once when the user is VIP, when both ad flags are off, or when
        // payment is off while AdConfig is on. In every other case the prompt is shown.
        if (context is FragmentActivity) {

            // Switch right away unless a VIP prompt has to be shown first
            if (VipInfoCache.isVip()) {
                LanguageUtils.setLanguage(context, lang)
                // The new list comes from LanguageUtils.getLanguages rather than the cached field,
                // which stays unchanged.
                languageLiveData.postValue(LanguageUtils.getLanguages(context))
                EventBus.getDefault()
                    .post(
                        EventbusParam.LanguageChanged()
                    )
            } else if (!AdsManager.isAdEnabled() && !AdConfig.isEnabled()) {
                LanguageUtils.setLanguage(context, lang)
                languageLiveData.postValue(LanguageUtils.getLanguages(context))

                EventBus.getDefault()
                    .post(
                        EventbusParam.LanguageChanged()
                    )
            } else if (!PaymentConfig.isPaymentEnabled() && AdConfig.isEnabled()) {
                LanguageUtils.setLanguage(context, lang)
                languageLiveData.postValue(LanguageUtils.getLanguages(context))
                EventBus.getDefault()
                    .post(
                        EventbusParam.LanguageChanged()
                    )
            } else {
                // Here the switch happens only when SplashCallback invokes the lambda, so nothing
                // changes if that lambda never runs.
                VipPromptUtils.showVipPrompt(
                    context,
                    SplashCallback(
                        context,
                        {
                            LanguageUtils.setLanguage(context, lang)
                            languageLiveData.postValue(LanguageUtils.getLanguages(context))
                            EventBus.getDefault()
                                .post(
                                    EventbusParam.LanguageChanged()
                                )
                        },
                        0.3f,
                    )
                )
            }
        } else {
            // Any other context type switches without the VIP, ad or payment checks, then writes a
            // debug log.
            LanguageUtils.setLanguage(context, lang)
            languageLiveData.postValue(LanguageUtils.getLanguages(context))
            EventBus.getDefault()
                .post(
                    EventbusParam.LanguageChanged()
                )
            LogUtils.logDebug(
                "AGVipUtils",
                "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!不正确的 Context "
            )
        }
    }
}
