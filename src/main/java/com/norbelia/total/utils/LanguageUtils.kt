/*
 * Builds the language picker list, applies the stored language at startup and records a new
 * choice, with MMKV holding the state these steps share. The chosen entry is stored whole as an
 * AGUILang under "ag_language" through MmkvStore. setLanguage writes it, and both getLanguages and
 * applySavedLanguage read it back. A second key, "default_language", holds a bare language code:
 * applySavedLanguage fills it in only while it is empty, and getLanguages turns it into the locale
 * of its "default" entry. Lingver does the actual locale switch. applySavedLanguage calls
 * Lingver.init and setLanguage then works through Lingver.getInstance, so the startup call has to
 * come first.
 */
package com.norbelia.total.utils

import android.app.Application
import android.content.Context
import com.norbelia.total.R
import com.norbelia.total.bean.AGUILang
import com.tencent.mmkv.MMKV
import com.yariksoffice.lingver.Lingver
import java.util.Locale

/**
 * Has no fields of its own: every method reads and writes MMKV directly, so nothing held here can
 * go stale when another call changes the stored language.
 */
object LanguageUtils {


    /**
     * Returns a new list on every call, with exactly one entry flagged isSelect, because every
     * langIsoCode in the list is distinct. Selection compares langIsoCode strings with the stored
     * choice, not locales, so a stored entry still matches even if its name or locale differs from
     * the row here. Since the list is rebuilt each time, changing isSelect on a returned item has
     * no effect on later calls; a choice is only persisted through setLanguage.
     */
    fun getLanguages(context: Context): List<AGUILang> {


        // Entry order is the display order, and index 0 must stay the "default" entry because both
        // fallbacks below pick listLanguage.first(). Stored choices are matched on langIsoCode, so
        // renaming a code here stops an earlier saved choice from matching, and the list then
        // falls back to "default". The codes are not always locale tags: "zh-cn" and "zh-tw" are
        // paired with Locale.SIMPLIFIED_CHINESE and Locale.TRADITIONAL_CHINESE, which carry the
        // regions CN and TW, while most rows use a language-only Locale such as Locale("pl"). The
        // default row's locale comes from "default_language", and falls back to "en" when that key
        // is absent or getString yields null.
        val listLanguage = arrayListOf(
            AGUILang(
                langIsoCode = "default",
                langName = context.getString(R.string.stringId2131951917),
                locale = Locale(MMKV.defaultMMKV().getString("default_language", "en") ?: "en"),
                isSelect = true,
            ),
            AGUILang(
                langIsoCode = "af",
                langName = "Afrikaans",
                locale = Locale("af"),
            ),
            AGUILang(
                langIsoCode = "sq",
                langName = "Shqip",
                locale = Locale("sq")
            ),
            AGUILang(
                langIsoCode = "am",
                langName = "አማርኛ",
                locale = Locale("am")
            ),
            AGUILang(
                langIsoCode = "ar",
                langName = "العربية",
                locale = Locale("ar")
            ),
            AGUILang(
                langIsoCode = "hy",
                langName = "Հայերեն",
                locale = Locale("hy")
            ),
            AGUILang(
                langIsoCode = "az",
                langName = "Azərbaycanca",
                locale = Locale("az")
            ),
            AGUILang(
                langIsoCode = "eu",
                langName = "Euskara",
                locale = Locale("eu")
            ),
            AGUILang(
                langIsoCode = "be",
                langName = "Беларуская",
                locale = Locale("be")
            ),
            AGUILang(
                langIsoCode = "bn",
                langName = "বাংলা",
                locale = Locale("bn")
            ),
            AGUILang(
                langIsoCode = "bs",
                langName = "Bosanski",
                locale = Locale("bs")
            ),
            AGUILang(
                langIsoCode = "bg",
                langName = "Български",
                locale = Locale("bg")
            ),
            AGUILang(
                langIsoCode = "ca",
                langName = "Català",
                locale = Locale("ca")
            ),
            AGUILang(
                langIsoCode = "ceb",
                langName = "Cebuano",
                locale = Locale("ceb")
            ),
            AGUILang(
                langIsoCode = "ny",
                langName = "Chichewa",
                locale = Locale("ny")
            ),
            AGUILang(
                langIsoCode = "zh-cn",
                langName = "中文(简体)",
                locale = Locale.SIMPLIFIED_CHINESE
            ),
            AGUILang(
                langIsoCode = "zh-tw",
                langName = "中文(繁體)",
                locale = Locale.TRADITIONAL_CHINESE
            ),
            AGUILang(
                langIsoCode = "co",
                langName = "Corsu",
                locale = Locale("co")
            ),
            AGUILang(
                langIsoCode = "hr",
                langName = "Hrvatski",
                locale = Locale("hr")
            ),
            AGUILang(
                langIsoCode = "cs",
                langName = "Čeština",
                locale = Locale("cs")
            ),
            AGUILang(
                langIsoCode = "da",
                langName = "Dansk",
                locale = Locale("da")
            ),
            AGUILang(
                langIsoCode = "nl",
                langName = "Nederlands",
                locale = Locale("nl")
            ),
            AGUILang(
                langIsoCode = "en",
                langName = "English",
                locale = Locale.ENGLISH
            ),
            AGUILang(
                langIsoCode = "eo",
                langName = "Esperanto",
                locale = Locale("eo")
            ),
            AGUILang(
                langIsoCode = "et",
                langName = "Eesti",
                locale = Locale("et")
            ),
            AGUILang(
                langIsoCode = "tl",
                langName = "Filipino",
                locale = Locale("tl")
            ),
            AGUILang(
                langIsoCode = "fi",
                langName = "Suomi",
                locale = Locale("fi")
            ),
            AGUILang(
                langIsoCode = "fr",
                langName = "Français",
                locale = Locale.FRENCH
            ),
            AGUILang(
                langIsoCode = "fy",
                langName = "Frysk",
                locale = Locale("fy")
            ),
            AGUILang(
                langIsoCode = "gl",
                langName = "Galego",
                locale = Locale("gl")
            ),
            AGUILang(
                langIsoCode = "ka",
                langName = "ქართული",
                locale = Locale("ka")
            ),
            AGUILang(
                langIsoCode = "de",
                langName = "Deutsch",
                locale = Locale.GERMAN
            ),
            AGUILang(
                langIsoCode = "el",
                langName = "Ελληνικά",
                locale = Locale("el")
            ),
            AGUILang(
                langIsoCode = "gu",
                langName = "ગુજરાતી",
                locale = Locale("gu")
            ),
            AGUILang(
                langIsoCode = "ht",
                langName = "Kreyòl ayisyen",
                locale = Locale("ht")
            ),
            AGUILang(
                langIsoCode = "ha",
                langName = "Hausa",
                locale = Locale("ha")
            ),
            AGUILang(
                langIsoCode = "haw",
                langName = "ʻŌlelo Hawaiʻi",
                locale = Locale("haw")
            ),
            AGUILang(
                langIsoCode = "iw",
                langName = "עברית",
                locale = Locale("iw")
            ),
            AGUILang(
                langIsoCode = "he",
                langName = "עברית",
                locale = Locale("he")
            ),
            AGUILang(
                langIsoCode = "hi",
                langName = "हिन्दी",
                locale = Locale("hi")
            ),
            AGUILang(
                langIsoCode = "hmn",
                langName = "Hmong",
                locale = Locale("hmn")
            ),
            AGUILang(
                langIsoCode = "hu",
                langName = "Magyar",
                locale = Locale("hu")
            ),
            AGUILang(
                langIsoCode = "is",
                langName = "Íslenska",
                locale = Locale("is")
            ),
            AGUILang(
                langIsoCode = "ig",
                langName = "Igbo",
                locale = Locale("ig")
            ),
            AGUILang(
                langIsoCode = "id",
                langName = "Indonesia",
                locale = Locale("id")
            ),
            AGUILang(
                langIsoCode = "ga",
                langName = "Gaeilge",
                locale = Locale("ga")
            ),
            AGUILang(
                langIsoCode = "it",
                langName = "Italiano",
                locale = Locale.ITALIAN
            ),
            AGUILang(
                langIsoCode = "ja",
                langName = "日本語",
                locale = Locale.JAPANESE
            ),
            AGUILang(
                langIsoCode = "jw",
                langName = "Javanese",
                locale = Locale("jw")
            ),
            AGUILang(
                langIsoCode = "kn",
                langName = "ಕನ್ನಡ",
                locale = Locale("kn")
            ),
            AGUILang(
                langIsoCode = "kk",
                langName = "Қазақ тілі",
                locale = Locale("kk")
            ),
            AGUILang(
                langIsoCode = "km",
                langName = "ខ្មែរ",
                locale = Locale("km")
            ),
            AGUILang(
                langIsoCode = "ko",
                langName = "한국어",
                locale = Locale.KOREAN
            ),
            AGUILang(
                langIsoCode = "ku",
                langName = "Kurdî",
                locale = Locale("ku")
            ),
            AGUILang(
                langIsoCode = "ky",
                langName = "Кыргызча",
                locale = Locale("ky")
            ),
            AGUILang(
                langIsoCode = "lo",
                langName = "ລາວ",
                locale = Locale("lo")
            ),
            AGUILang(
                langIsoCode = "la",
                langName = "Latine",
                locale = Locale("la")
            ),
            AGUILang(
                langIsoCode = "lv",
                langName = "Latviešu",
                locale = Locale("lv")
            ),
            AGUILang(
                langIsoCode = "lt",
                langName = "Lietuvių",
                locale = Locale("lt")
            ),
            AGUILang(
                langIsoCode = "lb",
                langName = "Lëtzebuergesch",
                locale = Locale("lb")
            ),
            AGUILang(
                langIsoCode = "mk",
                langName = "Македонски",
                locale = Locale("mk")
            ),
            AGUILang(
                langIsoCode = "mg",
                langName = "Malagasy",
                locale = Locale("mg")
            ),
            AGUILang(
                langIsoCode = "ms",
                langName = "Melayu",
                locale = Locale("ms")
            ),
            AGUILang(
                langIsoCode = "ml",
                langName = "മലയാളം",
                locale = Locale("ml")
            ),
            AGUILang(
                langIsoCode = "mt",
                langName = "Malti",
                locale = Locale("mt")
            ),
            AGUILang(
                langIsoCode = "mi",
                langName = "Māori",
                locale = Locale("mi")
            ),
            AGUILang(
                langIsoCode = "mr",
                langName = "मराठी",
                locale = Locale("mr")
            ),
            AGUILang(
                langIsoCode = "mn",
                langName = "Монгол",
                locale = Locale("mn")
            ),
            AGUILang(
                langIsoCode = "my",
                langName = "ဗမာ",
                locale = Locale("my")
            ),
            AGUILang(
                langIsoCode = "ne",
                langName = "नेपाली",
                locale = Locale("ne")
            ),
            AGUILang(
                langIsoCode = "no",
                langName = "Norsk",
                locale = Locale("no")
            ),
            AGUILang(
                langIsoCode = "or",
                langName = "\u0b13\u0b21\u0b3c\u0b3f\u0b06",
                locale = Locale("or")
            ),
            AGUILang(
                langIsoCode = "ps",
                langName = "پښتو",
                locale = Locale("ps")
            ),
            AGUILang(
                langIsoCode = "fa",
                langName = "فارسی",
                locale = Locale("fa")
            ),
            AGUILang(
                langIsoCode = "pl",
                langName = "Polski",
                locale = Locale("pl")
            ),
            AGUILang(
                langIsoCode = "pt",
                langName = "Português",
                locale = Locale("pt")
            ),
            AGUILang(
                langIsoCode = "pa",
                langName = "ਪੰਜਾਬੀ",
                locale = Locale("pa")
            ),
            AGUILang(
                langIsoCode = "ro",
                langName = "Română",
                locale = Locale("ro")
            ),
            AGUILang(
                langIsoCode = "ru",
                langName = "Русский",
                locale = Locale("ru")
            ),
            AGUILang(
                langIsoCode = "sm",
                langName = "Samoan",
                locale = Locale("sm")
            ),
            AGUILang(
                langIsoCode = "gd",
                langName = "Gàidhlig",
                locale = Locale("gd")
            ),
            AGUILang(
                langIsoCode = "sr",
                langName = "Српски",
                locale = Locale("sr")
            ),
            AGUILang(
                langIsoCode = "st",
                langName = "Sesotho",
                locale = Locale("st")
            ),
            AGUILang(
                langIsoCode = "sn",
                langName = "Shona",
                locale = Locale("sn")
            ),
            AGUILang(
                langIsoCode = "sd",
                langName = "سنڌي",
                locale = Locale("sd")
            ),
            AGUILang(
                langIsoCode = "si",
                langName = "සිංහල",
                locale = Locale("si")
            ),
            AGUILang(
                langIsoCode = "sk",
                langName = "Slovenčina",
                locale = Locale("sk")
            ),
            AGUILang(
                langIsoCode = "sl",
                langName = "Slovenščina",
                locale = Locale("sl")
            ),
            AGUILang(
                langIsoCode = "so",
                langName = "Soomaali",
                locale = Locale("so")
            ),
            AGUILang(
                langIsoCode = "es",
                langName = "Español",
                locale = Locale("es")
            ),
            AGUILang(
                langIsoCode = "su",
                langName = "Sunda",
                locale = Locale("su")
            ),
            AGUILang(
                langIsoCode = "sw",
                langName = "Kiswahili",
                locale = Locale("sw")
            ),
            AGUILang(
                langIsoCode = "sv",
                langName = "Svenska",
                locale = Locale("sv")
            ),
            AGUILang(
                langIsoCode = "tg",
                langName = "Тоҷикӣ",
                locale = Locale("tg")
            ),
            AGUILang(
                langIsoCode = "ta",
                langName = "தமிழ்",
                locale = Locale("ta")
            ),
            AGUILang(
                langIsoCode = "te",
                langName = "తెలుగు",
                locale = Locale("te")
            ),
            AGUILang(
                langIsoCode = "th",
                langName = "ไทย",
                locale = Locale("th")
            ),
            AGUILang(
                langIsoCode = "tr",
                langName = "Türkçe",
                locale = Locale("tr")
            ),
            AGUILang(
                langIsoCode = "uk",
                langName = "Українська",
                locale = Locale("uk")
            ),
            AGUILang(
                langIsoCode = "ur",
                langName = "اردو",
                locale = Locale("ur")
            ),
            AGUILang(
                langIsoCode = "ug",
                langName = "Uyghur",
                locale = Locale("ug")
            ),
            AGUILang(
                langIsoCode = "uz",
                langName = "O'zbek",
                locale = Locale("uz")
            ),
            AGUILang(
                langIsoCode = "vi",
                langName = "Tiếng Việt",
                locale = Locale("vi")
            ),
            AGUILang(
                langIsoCode = "cy",
                langName = "Cymraeg",
                locale = Locale("cy")
            ),
            AGUILang(
                langIsoCode = "xh",
                langName = "isiXhosa",
                locale = Locale("xh")
            ),
            AGUILang(
                langIsoCode = "yi",
                langName = "\u05d9\u05d9\u05b4\u05d3\u05d9\u05e9",
                locale = Locale("yi")
            ),
            AGUILang(
                langIsoCode = "yo",
                langName = "Yorùbá",
                locale = Locale("yo")
            ),
            AGUILang(
                langIsoCode = "zu",
                langName = "Zulu",
                locale = Locale("zu")
            ),
        )

        // Reads the AGUILang that setLanguage stored under "ag_language". A var is used so the
        // null case below can be replaced, after which Kotlin smart-casts it to non-null for the
        // loop.
        var selectedLang = MmkvStore.loadObject("ag_language", AGUILang::class.java)
        if (selectedLang == null) {
            // With no stored choice, the "default" row counts as the selection.
            selectedLang = listLanguage.first()
        }

        listLanguage.forEach {
            // Every row's flag is rewritten, including the isSelect = true set on the default row
            // at construction. Example: a stored entry with langIsoCode "zh-tw" flags only the
            // Traditional Chinese row, and a stored "default" flags only row 0.
            it.isSelect = it.langIsoCode == selectedLang.langIsoCode
        }

        // Reached when the stored code equals no row's langIsoCode, for example a code no longer
        // in the list above or a stored object whose langIsoCode is null.
        if (listLanguage.none { it.isSelect }) {
            // Flagging row 0 here keeps the picker showing one selection even for an unmatched
            // stored choice.
            listLanguage.first().isSelect = true
        }

        // The caller gets a mutable ArrayList of newly built AGUILang objects, so changes it makes
        // do not touch any stored state.
        return listLanguage
    }

    /**
     * Applies the saved language at startup, or the JVM default locale when nothing is saved. The
     * whole locale is applied, so Locale.TRADITIONAL_CHINESE (zh_TW) keeps its region; only
     * "default_language" keeps the bare language subtag ("zh").
     */
    fun applySavedLanguage(context: Application) {
        // This is the same "ag_language" object that setLanguage writes and getLanguages matches
        // against.
        val savedLang = MmkvStore.loadObject("ag_language", AGUILang::class.java)
        // Example: with nothing saved on a device set to pt_BR, targetLocale is pt_BR and langStr
        // below becomes "pt".
        val targetLocale = savedLang?.locale ?: Locale.getDefault()
        val langStr = targetLocale.language
        val mmkv = MMKV.defaultMMKV()
        // getString defaults to "", so both a missing key and a stored empty string trigger the
        // write, while a null return skips it because null == true is false. Once a value is
        // stored this branch no longer runs, so the first call fixes the value and later language
        // changes do not update it. Example: a first start on a de_DE device with no saved choice
        // stores "de", and from then on getLanguages builds the default row as Locale("de").
        if (mmkv.getString("default_language", "")?.isEmpty() == true) {
            mmkv.encode("default_language", langStr)
        }
        // Sets up Lingver with the full targetLocale. setLanguage's Lingver.getInstance calls need
        // this to have happened first, so it belongs in Application startup, before any language
        // switch.
        Lingver.init(context, targetLocale)
    }

    /**
     * Switches the app language and persists the choice. The "default" entry takes a separate path
     * that passes no language code. Every other entry passes its whole locale, region included.
     */
    fun setLanguage(context: Context, lang: AGUILang) {
        // The check looks at langIsoCode only, so any AGUILang carrying the code "default" takes
        // the follow-system path, whatever locale it holds.
        if (lang.langIsoCode == "default") {
            // Lingver is told to track the device locale instead of a fixed one, and the entry's
            // own locale, built from "default_language", is not passed.
            Lingver.getInstance().setFollowSystemLocale(context)
        } else {
            // Example: the zh-tw row passes Locale.TRADITIONAL_CHINESE, so region TW reaches
            // Lingver along with the language zh.
            Lingver.getInstance().setLocale(context, lang.locale)
        }
        // Saved on both paths, the default entry included, so getLanguages will then match
        // langIsoCode "default" and flag row 0. On the next start applySavedLanguage reads this
        // object and passes Lingver.init whatever locale it carries. For the default entry, that
        // is the locale built from "default_language", not the device locale at that moment.
        MmkvStore.saveObject("ag_language", lang)
    }

}
