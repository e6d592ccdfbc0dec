/*
 * Gives view models one way to run suspend network requests. launchNetRequest hands its request to
 * launchCoroutineRequest, which runs it on the IO dispatcher inside viewModelScope and returns the
 * outcome on the main thread. The response code then picks the success or error callback, and by
 * default errors post their message to messages.
 */
package com.norbelia.total.viewmodel.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastUtils

open class BaseNetViewModel : ViewModel() {
    private val logTag = "BaseNetViewModel"
    private val messageLiveData = MutableLiveData<String>()
    val messages: LiveData<String> = messageLiveData

    private val requestCache = HashMap<Any, Any>()

    /**
     * This is the default onError for launchNetRequest, and subclasses may override it; postValue
     * can be called from any thread.
     */
    protected open fun onNetRequestErr(code: Int, msg: String) {
        messageLiveData.postValue(msg)
    }

    protected fun <T> launchCoroutineRequest(
        requestBlock: suspend () -> T,
        successBlock: (result: T) -> Unit = {},
        errBlock: (Throwable) -> Unit = {},
        finallyBlock: () -> Unit = {}
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                // Only the request runs on IO and the callbacks run on Main, so an exception
                // thrown inside successBlock is also caught and passed to errBlock.
                val result = withContext(Dispatchers.IO) { requestBlock() }
                successBlock(result)
            } catch (e: Throwable) {
                LogUtils.logWarning(logTag, "=====launchCoroutineRequest.err->$e")
                e.printStackTrace()
                errBlock(e)
            } finally {
                // This runs after success, failure or cancellation.
                finallyBlock()
            }
        }
    }

    protected fun <T : NetResponse> launchNetRequest(
        request: suspend () -> T,
        onSuccess: (T) -> Unit = {},
        onError: (code: Int, msg: String) -> Unit = ::onNetRequestErr
    ) {
        launchCoroutineRequest(
            requestBlock = request,
            successBlock = {
                // 20000 is the success code; anything else is reported as an error
                if (it.code == 20000) {
                    onSuccess(it)
                } else {
                    LogUtils.logDebug(logTag, "launchNetRequest code:${it.code} message:${it.message}")
                    // 40000 responses also show their message to the user
                    if (it.code == 40000 && !it.message.isNullOrEmpty()) {
                        ToastUtils.show(it.message)
                    }
                    onError(it.code, it.message)
                }
            },
            errBlock = {
                it.printStackTrace()
                LogUtils.logDebug(logTag, "launchNetRequest throwable message:${it.message}")
                onError(-9, "${it.message}")
            },
        )
    }
}
