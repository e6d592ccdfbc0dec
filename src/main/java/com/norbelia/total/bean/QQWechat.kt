/*
 * Contact details: a QQ number and an email, both empty by default.
 */
package com.norbelia.total.bean

data class QQWechat(
    val qq: String = "",
    val email: String = "",
)
