/*
 * Groups the feedback calls on QiniuApi: sending feedback, getting an upload token for a bucket,
 * deleting an uploaded file, and listing or deleting feedback.
 */
package repository

import com.norbelia.total.bean.FeedbackRequestBody
import net.ellazo.QiniuApi

class QiniuRepository(private val api: QiniuApi) {
    suspend fun submitFeedback(body: FeedbackRequestBody) = api.commitFeedback(body)

    suspend fun getUploadToken(bucket: String) = api.getUpToken(bucket)

    suspend fun deleteFile(bucket: String, key: String) = api.deleteFile(bucket, key)

    suspend fun getFeedbackList() = api.getFeedbackList()

    suspend fun deleteFeedback(id: Long) = api.deleteFeedback(id)
}
