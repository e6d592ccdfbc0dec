/*
 * Runs suspend calls on one app-wide scope bound to the main dispatcher. runInBackground only logs
 * failures. requestNet and requestWithCallbacks narrow requestNetWithError, which runs the block
 * on IO and calls back on main.
 */
package com.norbelia.total.utils

import com.norbelia.total.bean.NetResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fire-and-forget requests for code that has no view model: the block runs on IO, the callbacks on
 * the main thread. Code 20000 is success; any other code, or a thrown error, goes to onError.
 */
object RequestHelper {
    private const val SUCCESS = 20000
    /**
     * The SupervisorJob keeps one failed launch from cancelling the others. The scope is never
     * cancelled, so requests outlive the screen that started them.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun runInBackground(block: suspend () -> Unit) {
        scope.launch(Dispatchers.IO) {
            try {
                block()
            } catch (e: Throwable) {
                LogUtils.logError("runInBackground: $e")
            }
        }
    }

    fun <R : NetResponse> requestNet(block: suspend () -> R, onSuccess: (R) -> Unit) =
        requestNetWithError(block, onSuccess) { _, _ -> }

    fun <R : NetResponse> requestWithCallbacks(
        block: suspend () -> R,
        onSuccess: (R) -> Unit,
        onError: (String) -> Unit,
    ) = requestNetWithError(block, onSuccess) { _, message -> onError(message) }

    fun <R : NetResponse> requestNetWithError(
        block: suspend () -> R,
        onSuccess: (R) -> Unit,
        onError: (code: Int, message: String) -> Unit,
    ) {
        scope.launch {
            val response = try {
                withContext(Dispatchers.IO) { block() }
            } catch (e: Throwable) {
                LogUtils.logError("request failed: $e")
                // A thrown error is reported as code -1 with the exception's message, or its
                // toString when the message is null.
                onError(-1, e.message ?: e.toString())
                return@launch
            }
            if (response.code == SUCCESS) onSuccess(response) else onError(response.code, response.message)
        }
    }
}
