/*
 * Turns a Throwable into text in two forms: a one-line summary of the top stack frame, or the full
 * printed stack trace.
 */
package com.norbelia.total.utils

import java.io.PrintWriter
import java.io.StringWriter

object ThrowableUtils {

    /**
     * Get the Throwable error summary, or an empty string when there is no stack trace
     */
    fun getStackTraceSummary(throwable: Throwable): String {
        val throwableSummary = StringBuilder()
        throwableSummary.append(throwable.javaClass.name)
        val stackTrace = throwable.stackTrace
        if (stackTrace.isNotEmpty()) {
            throwableSummary.append(": ")
            throwableSummary.append(stackTrace[0].className)
            throwableSummary.append(".")
            throwableSummary.append(stackTrace[0].methodName)
            throwableSummary.append("() at ")
            // A null fileName is appended as "null", and lineNumber can be negative when it is
            // unknown.
            throwableSummary.append(stackTrace[0].fileName)
            throwableSummary.append(" line ")
            throwableSummary.append(stackTrace[0].lineNumber)
            return throwableSummary.toString()
        }
        return ""
    }

    /**
     * get stack trace info
     */
    fun getStackTraceString(throwable: Throwable): String {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        try {
            throwable.printStackTrace(pw)
            // The string is read before the finally block closes the writer, so the returned text
            // is complete.
            return sw.toString()
        } finally {
            pw.close()
        }
    }
}
