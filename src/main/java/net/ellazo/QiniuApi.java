/*
 * Retrofit service for Qiniu storage and user feedback. It fetches an upload token for a bucket
 * and deletes a stored file by bucket and key. It also commits, lists and deletes feedback
 * entries. Each call suspends through its trailing Continuation.
 */
package net.ellazo;

import com.norbelia.total.bean.FeedbackItem;
import com.norbelia.total.bean.FeedbackRequestBody;
import com.norbelia.total.bean.NetDataResponse;
import com.norbelia.total.bean.NetResponse;
import com.norbelia.total.bean.UserQiniuToken;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * deleteFile is form-encoded, so bucket and key go in the POST body; commitFeedback instead sends
 * a JSON body object.
 */
public interface QiniuApi {
    // 获取上传所需的token
    @GET("/api/v1/admin/app/getUpToken")
    Object getUpToken(@Query("bucket") String bucket, Continuation<? super NetDataResponse<UserQiniuToken>> continuation);

    // 删除七牛云文件
    @FormUrlEncoded
    @POST("/api/v1/admin/app/qiniu/deleteFile")
    Object deleteFile(@Field("bucket") String bucket,
                      @Field("key") String key,
                      Continuation<? super NetResponse> continuation);

    // 提交反馈
    @Headers("Content-Type:application/json")
    @POST("/api/v1/admin/app/feedback/commit/v2")
    Object commitFeedback(@Body FeedbackRequestBody body,
                          Continuation<? super NetResponse> continuation);

    // Paths shared with the replacement server (README)
    @GET("/api/v1/admin/app/feedback/list")
    Object getFeedbackList(Continuation<? super NetDataResponse<List<FeedbackItem>>> continuation);

    /**
     * The feedback id goes in the query string, not in a body.
     */
    @POST("/api/v1/admin/app/feedback/delete")
    Object deleteFeedback(@Query("id") long id, Continuation<? super NetResponse> continuation);
}
