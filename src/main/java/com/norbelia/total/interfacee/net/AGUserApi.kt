package com.norbelia.total.interfacee.net

import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.NetDataResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The phone user's profile. The code gives no path for these calls: the replacement server and
 * this interface share the ones README names.
 */
interface AGUserApi {
    @GET("/api/v1/admin/app/user/info")
    suspend fun getUserInfo(): NetDataResponse<AGV2UserInfo>

    @POST("/api/v1/admin/app/user/avatar")
    suspend fun changeAvatar(@Query("avatar") avatar: String): NetDataResponse<AGV2UserInfo>
}
