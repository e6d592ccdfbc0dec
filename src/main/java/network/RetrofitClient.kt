package network

import config.ServerConfig
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The one base-URL setting: customBaseUrl when set (tests set it to their server's baseUrl), else
 * ServerConfig's default. Every reader of the server address goes through baseUrl().
 */
object RetrofitClient {
    val customBaseUrl = MutableStateFlow<String?>(null)

    fun baseUrl(): String = customBaseUrl.value ?: ServerConfig.defaultBaseUrl()

    private val client by lazy {
        OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build()
    }

    fun getRetrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
