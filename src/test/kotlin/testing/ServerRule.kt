package testing

import backend.BackendServer
import network.RetrofitClient
import org.junit.rules.ExternalResource

/** Starts the replacement server for one test and points the app's base URL at it. */
class ServerRule : ExternalResource() {
    lateinit var server: BackendServer

    override fun before() {
        server = BackendServer.start()
        RetrofitClient.customBaseUrl.value = server.baseUrl
    }

    override fun after() {
        RetrofitClient.customBaseUrl.value = null
        server.stop()
    }
}
