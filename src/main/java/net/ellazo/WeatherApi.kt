package net.ellazo;

import com.norbelia.total.bean.FreeWeather;
import com.norbelia.total.bean.NetDataResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeatherApi {

    @GET("/api/v1/admin/app/weather/queryPosition")
    suspend fun getWeatherByPosition(@Query("latitude") latitude: String,
                                @Query("longitude") longitude: String,
                                ): NetDataResponse<FreeWeather>

    // 查询天气
    @GET("/api/v1/admin/app/weather/query")
    suspend fun getWeather(): NetDataResponse<FreeWeather>

}
