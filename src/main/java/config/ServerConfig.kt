package config

import com.qiniu.android.http.UrlConverter
import network.RetrofitClient

/**
 * Where the app's server is when nothing else is set: the replacement server (stubs/backend) on
 * this machine, on the fixed loopback port that README names.
 */
object ServerConfig {
    fun defaultBaseUrl(): String = "http://127.0.0.1:18080/"

    /**
     * The upload host setting of the cloud file store's SDK: its upload URLs go to the app's server
     * (the base-URL setting), path kept, where the replacement server keeps the files.
     */
    val uploadHost = UrlConverter { url -> RetrofitClient.baseUrl() + url.substringAfter("://").substringAfter('/', "") }
}
