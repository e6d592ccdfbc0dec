/*
 * Retrofit service with one GET that returns the WeChat and QQ contact details for a package name.
 */
package net.ellazo;

import com.norbelia.total.bean.NetDataResponse;
import com.norbelia.total.bean.QQWechat;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WechatQqApi {

    @GET("/api/v1/admin/app/contact/getWechatAndQQ")
    Object getWechatAndQQ(@Query("package_name") String packageName,
                          Continuation<? super NetDataResponse<QQWechat>> continuation);

}
