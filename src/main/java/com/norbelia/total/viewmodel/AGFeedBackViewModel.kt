/*
 * Sends user feedback and manages the upload tokens, stored files and feedback list behind it,
 * with each network call going through the base class's launchNetRequest and results handed back
 * through caller callbacks. submitFeedback sends each file only as its qiniuKey and isVideo flag,
 * not its contents. Every error callback passed here gets just the message string. feedbackList is
 * Compose state: refreshFeedbackList replaces it, and deleteFeedback trims it locally so the UI
 * updates without refetching.
 */
package com.norbelia.total.viewmodel

import androidx.compose.runtime.mutableStateOf
import com.norbelia.total.bean.FeedbackFilesType
import com.norbelia.total.bean.FeedbackItem
import com.norbelia.total.bean.FeedbackRequestBody
import com.norbelia.total.utils.LogUtils
import com.norbelia.total.utils.UmengChannelUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import repository.QiniuRepository

class AGFeedBackViewModel(
    val repository: QiniuRepository
): BaseNetViewModel() {

    private val TAG = "AGFeedBackViewModel"

    fun submitFeedback(packageName: String,
                       content: String,
                       contact: String,
                       appName: String,
                       model: String,
                       appVersion: String,
                       androidVersion: String,
                       deviceUniqueId: String,
                       category: String,

                       files: List<FeedbackFilesType>,
                       onSuccess: () -> Unit,
                       onError: (String) -> Unit){

        // A blank contact becomes null, so the body carries null rather than an empty string.
        val tmpContact = if (contact.isEmpty()) null else contact
        val umengChannel = UmengChannelUtils.getChannel()

        // Each file becomes a two-entry map in the same order, e.g. qiniuKey "a.jpg" with isVideo
        // false gives {"key": "a.jpg", "isVideo": false}.
        val qiniuRequests = files.map {
            mapOf("key" to it.qiniuKey, "isVideo" to it.isVideo)
        }
        // Arguments are positional, so their order must match FeedbackRequestBody's parameter
        // order.
        val requestBody = FeedbackRequestBody(
            packageName,
            content,
            tmpContact,
            appName,
            model,
            appVersion,
            androidVersion,
            deviceUniqueId,
            category,
            umengChannel,
            qiniuRequests
        )

        LogUtils.logDebug(TAG, "requestBody = $requestBody")
        // The first error argument is dropped, so onError receives only the message.
        launchNetRequest(
            request = {
                 repository.submitFeedback(requestBody)
            },
            onSuccess = {onSuccess.invoke()},
            onError = { _, msg ->
                onError.invoke(msg)
            }
        )
    }

    fun getUploadToken(bucket: String,
                       onSuccess: (String) -> Unit,
                       onError: (String) -> Unit
    ){
        // Success hands only the token's uptoken to onSuccess.
        launchNetRequest(
            request = {
                repository.getUploadToken(bucket)
            },
            onSuccess = {
                onSuccess(it.data.uptoken)
            },
            onError = { _, msg ->
                onError(msg)
            }
        )
    }

    /**
     * Removes one stored object by bucket and key; the callbacks carry no result data.
     */
    fun deleteFile(bucket: String, key: String, onSuccess: () -> Unit, onError: (String) -> Unit){
        launchNetRequest(
            request = {
                repository.deleteFile(bucket, key)
            },
            onSuccess = {
                onSuccess()
            },
            onError = { _, msg ->
                onError(msg)
            }
        )
    }

    /**
     * The feedback this device has sent, newest first, as the feedback list shows it.
     */
    val feedbackList = mutableStateOf<List<FeedbackItem>>(emptyList())

    /**
     * Failure leaves feedbackList as it was, since only onSuccess assigns it.
     */
    fun refreshFeedbackList() {
        launchNetRequest(
            request = { repository.getFeedbackList() },
            onSuccess = { feedbackList.value = it.data },
        )
    }

    /**
     * After the server confirms, every item with this id is filtered out locally; an id not in the
     * list leaves it unchanged. onSuccess runs after the update, so callers see the trimmed list.
     */
    fun deleteFeedback(id: Long, onSuccess: () -> Unit) {
        launchNetRequest(
            request = { repository.deleteFeedback(id) },
            onSuccess = {
                feedbackList.value = feedbackList.value.filter { it.id != id }
                onSuccess()
            },
        )
    }
}
