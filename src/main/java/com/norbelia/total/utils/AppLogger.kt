/*
 * Thin wrappers that forward to LogManager, with tagged variants going through
 * LogManager.tag(tag); logError writes at warn level, the same level as logWarning.
 */
package com.norbelia.total.utils

import logging.LogManager

object AppLogger {

    fun logVerbose(tag: String, msg: String) {
        LogManager.tag(tag).verbose(msg)
    }

    fun logMessage(msg: String) {
        LogManager.debug(msg)
    }

    fun logDebug(tag: String, msg: String) {
        LogManager.tag(tag).debug(msg)
    }

    fun logInfo(tag: String, msg: String) {
        LogManager.tag(tag).info(msg)
    }

    fun logError(msg: String) {
        LogManager.warn(msg)
    }

    fun logWarning(tag: String, msg: String) {
        LogManager.tag(tag).warn(msg)
    }
}
