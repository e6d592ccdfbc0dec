/*
 * Carries XUpdate's requests over the shared client from OkHttpUtils. For GET the params become
 * query parameters, and for POST they become a form body. Both are sent asynchronously, and the
 * response text or an error goes back to the caller. Running downloads are kept in a map by URL so
 * that cancelDownload can find them, and each download removes its entry before it calls back.
 */
package update

import com.xuexiang.xupdate.proxy.IUpdateHttpService
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * XUpdate's HTTP over the app's global OkHttp client: the update check and the APK download.
 */
class UpdateHttpService : IUpdateHttpService {
    /**
     * This is a getter, so every use fetches the client from OkHttpUtils at that moment instead of
     * keeping one.
     */
    private val client get() = OkHttpUtils.getInstance().okHttpClient
    /**
     * It is touched from the caller's thread and from OkHttp's callback threads, so every access
     * locks on the map itself.
     */
    private val downloads = HashMap<String, Call>()

    override fun asyncGet(url: String, params: Map<String, Any>, callBack: IUpdateHttpService.Callback) {
        // toHttpUrl throws on a malformed URL, on the caller's thread, before anything is
        // enqueued.
        val httpUrl = url.toHttpUrl().newBuilder().apply { params.forEach { (k, v) -> addQueryParameter(k, v.toString()) } }.build()
        enqueue(Request.Builder().url(httpUrl).build(), callBack)
    }

    override fun asyncPost(url: String, params: Map<String, Any>, callBack: IUpdateHttpService.Callback) {
        val body = FormBody.Builder().apply { params.forEach { (k, v) -> add(k, v.toString()) } }.build()
        enqueue(Request.Builder().url(url).post(body).build(), callBack)
    }

    private fun enqueue(request: Request, callBack: IUpdateHttpService.Callback) {
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = callBack.onError(e)
            // use closes the response on both branches. A non-2xx code becomes an IOException such
            // as "HTTP 404".
            override fun onResponse(call: Call, response: Response) = response.use {
                if (it.isSuccessful) callBack.onSuccess(it.body?.string() ?: "") else callBack.onError(IOException("HTTP ${it.code}"))
            }
        })
    }

    override fun download(url: String, path: String, fileName: String, callback: IUpdateHttpService.DownloadCallback) {
        callback.onStart()
        val call = client.newCall(Request.Builder().url(url).build())
        // The call is registered before enqueue so that a cancel arriving right away can find it.
        // A second download of the same URL replaces the entry.
        synchronized(downloads) { downloads[url] = call }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = done(url) { callback.onError(e) }
            override fun onResponse(call: Call, response: Response) = done(url) {
                try {
                    response.use { save(it, File(path, fileName), callback) }
                } catch (e: IOException) {
                    callback.onError(e)
                }
            }
        })
    }

    private fun save(response: Response, file: File, callback: IUpdateHttpService.DownloadCallback) {
        val body = response.body ?: throw IOException("HTTP ${response.code}")
        if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
        file.parentFile?.mkdirs()
        val total = body.contentLength()
        var read = 0L
        body.byteStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    read += n
                    // Progress is reported only when the length is known; for example, 4096 of
                    // 16384 bytes gives 0.25. With an unknown length of -1, nothing is reported
                    // before onSuccess.
                    if (total > 0) callback.onProgress(read.toFloat() / total, total)
                }
            }
        }
        callback.onSuccess(file)
    }

    private fun done(url: String, block: () -> Unit) {
        synchronized(downloads) { downloads.remove(url) }
        block()
    }

    override fun cancelDownload(url: String) {
        // The entry is removed under the lock and cancelled outside it. A URL with no running
        // download does nothing.
        synchronized(downloads) { downloads.remove(url) }?.cancel()
    }
}
