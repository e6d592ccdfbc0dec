package net.ellazo;

import com.norbelia.total.bean.HuaweiOneDayVip;
import com.norbelia.total.bean.NetDataResponse;

import retrofit2.http.POST;

public interface HuaweiVipApi {

    @POST("/api/v1/admin/app/huawei/isGetOneDayVip")
    suspend fun checkOneDayVip(): NetDataResponse<HuaweiOneDayVip>

}
