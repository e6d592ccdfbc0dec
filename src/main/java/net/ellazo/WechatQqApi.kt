package net.ellazo;

import com.norbelia.total.bean.NetDataResponse;
import com.norbelia.total.bean.QQWechat;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WechatQqApi {

    @GET("/api/v1/admin/app/contact/getWechatAndQQ")
    suspend fun getWechatAndQQ(@Query("package_name") packageName: String,
                          ): NetDataResponse<QQWechat>

}
