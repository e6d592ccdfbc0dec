package com.norbelia.total.viewmodel

import com.norbelia.total.bean.FeedbackFilesType
import com.norbelia.total.bean.FeedbackRequestBody
import com.norbelia.total.bean.UserQiniuToken
import com.norbelia.total.utils.LogUtils
import com.norbelia.total.utils.UmengChannelUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import repository.AppText

/**
 * Submits feedback and makes the upload-token and file-delete calls, each reporting back through
 * callbacks.
 */
class AGFeedBackViewModel(
    val repository: AppText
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
                       onFailed: (String) -> Unit){

        // An empty contact is sent as null, so the body never carries an empty contact string.
        val tmpContact = if (contact.isEmpty()) null else contact
        val umengChannel = UmengChannelUtils.getChannel()

        // Each file goes out only as its qiniuKey and isVideo flag, under the keys "key" and
        // "isVideo". An empty files list gives an empty list.
        val qiniuRequests = files.map {
            mapOf("key" to it.qiniuKey, "isVideo" to it.isVideo)
        }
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
        // The first error argument is dropped, so onFailed receives only the message.
        launchNetRequest(
            requestBlock = {
                 repository.submitFeedback(requestBody)
            },
            successBlock = {onSuccess.invoke()},
            errorBlock = { _, msg ->
                onFailed.invoke(msg)
            }
        )
    }

    fun getUploadToken(bucket: String,
                       onSuccess: (String) -> Unit,
                       onFailed: (String) -> Unit
    ){
        // Success assumes the response data is a UserQiniuToken and hands only its uptoken to
        // onSuccess.
        launchNetRequest(
            requestBlock = {
                repository.getUploadToken(bucket)
            },
            successBlock = {
                onSuccess((it.data as UserQiniuToken).uptoken)
            },
            errorBlock = { _, msg ->
                onFailed(msg)
            }
        )
    }

    fun deleteFile(bucket: String, key: String, onSuccess: () -> Unit, onFailed: (String) -> Unit){
        launchNetRequest(
            requestBlock = {
                repository.deleteFile(bucket, key)
            },
            successBlock = {
                onSuccess()
            },
            errorBlock = { _, msg ->
                onFailed(msg)
            }
        )
    }

}
