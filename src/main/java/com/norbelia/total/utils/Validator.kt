/*
 * Checks contact identifiers against whole-string regular expressions, and rejects empty input
 * before any regex runs.
 */
package com.norbelia.total.utils

object Validator {

    fun isQqValid(qq: String): Boolean {
        if (qq.isEmpty()) return false
        // Accepts 5 to 12 digits with no leading zero.
        return Regex("^[1-9]\\d{4,11}$").matches(qq)
    }

    fun isEmailValid(email: String): Boolean {
        if (email.isEmpty()) return false
        // matches requires the whole string, so the top-level domain must end the input and be 2
        // to 4 letters long.
        return Regex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}").matches(email)
    }

    fun isPhoneValid(phone: String): Boolean {
        if (phone.isEmpty()) return false
        // Exactly 11 digits starting with 1.
        return Regex("^1\\d{10}$").matches(phone)
    }

    fun isWeChatValid(weChat: String): Boolean {
        if (weChat.isEmpty()) return false
        // 6 to 20 characters that start with a letter, followed by letters, digits, "-" or "_".
        return Regex("^[a-zA-Z][-_a-zA-Z0-9]{5,19}$").matches(weChat)
    }

}
