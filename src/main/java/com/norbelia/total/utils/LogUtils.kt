/*
 * Thin wrappers over Timber. Each method writes at one Timber level, with or without a tag, and
 * log, print and info forward to logDebug and logInfo.
 */
package com.norbelia.total.utils

import timber.log.Timber

typealias AppLogger = LogUtils

object LogUtils {

    fun logVerbose(tag: String, msg: String) {
        Timber.tag(tag).v(msg)
    }

    fun logMessage(msg: String) {
        Timber.d(msg)
    }

    fun logDebug(tag: String, msg: String) {
        Timber.tag(tag).d(msg)
    }

    fun logInfo(tag: String, msg: String) {
        Timber.tag(tag).i(msg)
    }

    /**
     * Writes at warning level. Only error passes a throwable to Timber's error level.
     */
    fun logError(msg: String) {
        Timber.w(msg)
    }

    fun logWarning(tag: String, msg: String) {
        Timber.tag(tag).w(msg)
    }

    fun log(tag: String, msg: String) = logDebug(tag, msg)

    fun print(tag: String, msg: String) = logDebug(tag, msg)

    fun info(tag: String, msg: String) = logInfo(tag, msg)

    fun error(tag: String, msg: String, t: Throwable? = null) {
        Timber.tag(tag).e(t, msg)
    }
}
