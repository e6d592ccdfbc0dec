/*
 * Retrofit service that fetches FreeWeather data either for given coordinates or through a
 * parameterless query.
 */
package net.ellazo;

import com.norbelia.total.bean.FreeWeather;
import com.norbelia.total.bean.NetDataResponse;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeatherApi {

    /**
     * Latitude and longitude are sent as strings, so callers format the numbers themselves.
     */
    @GET("/api/v1/admin/app/weather/queryPosition")
    Object getWeatherByPosition(@Query("latitude") String latitude,
                                @Query("longitude") String longitude,
                                Continuation<? super NetDataResponse<FreeWeather>> continuation);

    // 查询天气
    @GET("/api/v1/admin/app/weather/query")
    Object getWeather(Continuation<? super NetDataResponse<FreeWeather>> continuation);

}
