/*
 * Language option holding its code, display name, Locale and a mutable selection flag.
 */
package com.norbelia.total.bean

import java.util.Locale

data class AGUILang(
    val langIsoCode: String,
    val langName: String,
    val locale: Locale,
    var isSelect: Boolean = false,
) {
    /**
     * Returns langName unchanged.
     */
    val showLangText: String get() = langName
}
