/*
 * Turns epoch milliseconds into text using SimpleDateFormat patterns, in the device's default
 * locale and time zone.
 */
package com.norbelia.total.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Formatter
import java.util.Locale

object DateUtils {

    private val builder = StringBuilder()
    private val formatter = Formatter(builder, Locale.getDefault())

    private var DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss"

    private var FILE_PATTERN  = "yyyy_MM_dd_HH_mm_ss"


    /**
     * A fresh formatter is made per call, so callers share no formatter state.
     */
    fun formatDate(timeMillis: Long,pattern: String): String {
        val dateFormat = SimpleDateFormat(
            pattern,
        )
        return dateFormat.format(Date(timeMillis))
    }

    enum class FormatType { ALL_TIME }

    /**
     * Formats a time in milliseconds given as text; ALL_TIME is date and time to the second.
     */
    fun format(timeMillis: String, type: FormatType): String = when (type) {
        // timeMillis must be decimal Long text. For example, "0" gives 1970-01-01 00:00:00 only in
        // UTC. Non-numeric text throws NumberFormatException.
        FormatType.ALL_TIME -> formatDate(timeMillis.toLong(), DEFAULT_PATTERN)
    }
}
