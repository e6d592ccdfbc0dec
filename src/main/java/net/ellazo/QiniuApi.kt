package net.ellazo;

import com.norbelia.total.bean.FeedbackItem;
import com.norbelia.total.bean.FeedbackRequestBody;
import com.norbelia.total.bean.NetDataResponse;
import com.norbelia.total.bean.NetResponse;
import com.norbelia.total.bean.UserQiniuToken;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface QiniuApi {
    // 获取上传所需的token
    @GET("/api/v1/admin/app/getUpToken")
    suspend fun getUpToken(@Query("bucket") bucket: String): NetDataResponse<UserQiniuToken>

    // 删除七牛云文件
    @FormUrlEncoded
    @POST("/api/v1/admin/app/qiniu/deleteFile")
    suspend fun deleteFile(@Field("bucket") bucket: String,
                      @Field("key") key: String,
                      ): NetResponse

    // 提交反馈
    @Headers("Content-Type:application/json")
    @POST("/api/v1/admin/app/feedback/commit/v2")
    suspend fun commitFeedback(@Body body: FeedbackRequestBody,
                          ): NetResponse

    // Paths shared with the replacement server (README)
    @GET("/api/v1/admin/app/feedback/list")
    suspend fun getFeedbackList(): NetDataResponse<List<FeedbackItem>>

    @POST("/api/v1/admin/app/feedback/delete")
    suspend fun deleteFeedback(@Query("id") id: Long): NetResponse
}
