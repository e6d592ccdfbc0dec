/*
 * Runs a suspending request on the IO dispatcher inside the given scope. It then hands the result
 * or the error to callbacks that run in the scope's own context.
 */
package com.norbelia.total.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CoroutineRequests {

    fun launch(
        requestBlock: suspend () -> Any?,
        successBlock: (Any?) -> Unit = {},
        errBlock: (Throwable) -> Unit = {},
        finallyBlock: () -> Unit = {},
        coroutineScope: CoroutineScope
    ) {
        coroutineScope.launch {
            try {
                // Only requestBlock moves to IO. The three callbacks run on the scope's
                // dispatcher.
                val data = withContext(Dispatchers.IO) {
                    requestBlock.invoke()
                }
                successBlock.invoke(data)
            } catch (err: Throwable) {
                LogUtils.logError("=====launchCoroutineRequest.err->$err")
                err.printStackTrace()
                errBlock.invoke(err)
            } finally {
                finallyBlock.invoke()
            }
        }
    }
}
