package config

/**
 * Where the app's server is when nothing else is set: the replacement server (stubs/backend) on
 * this machine, on the fixed loopback port that README names.
 */
object ServerConfig {
    fun defaultBaseUrl(): String = "http://127.0.0.1:18080/"
}
