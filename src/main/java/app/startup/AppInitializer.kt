/*
 * Holds the process-wide privacy flag and Application reference set by AppBootstrap. Its init
 * installs MultiDex, configures the shared OkHttp client and clears expired cache in the
 * background.
 */
package app.startup

import android.app.Application
import androidx.multidex.MultiDex
import com.norbelia.total.utils.FileUtils
import com.zhy.http.okhttp.OkHttpUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * 启动初始化入口：网络客户端、缓存清理等。
 */
object AppInitializer {

    private var privacyAgreed: Boolean = false
    /**
     * lateinit: getApplication() throws UninitializedPropertyAccessException if called before
     * setApplication.
     */
    private lateinit var mContext: Application

    fun isPrivacyAgreed(): Boolean = privacyAgreed

    fun setPrivacyAgreed(value: Boolean) {
        privacyAgreed = value
    }

    fun getApplication(): Application = mContext

    fun setApplication(app: Application) {
        mContext = app
    }

    fun init(context: Application) {
        MultiDex.install(context)
        initOkHttp()
        initRx(context)
    }

    private fun initRx(context: Application) {
        // The emitter never emits or completes; subscribing on Schedulers.io() only runs
        // clearExpiredCache off the calling thread.
        Observable.create<Any> {
            FileUtils.clearExpiredCache(context)
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    private fun initOkHttp() {
        // Both connect and read timeouts are 20000 ms, that is 20 seconds.
        val builder = OkHttpClient.Builder()
            .connectTimeout(20000, TimeUnit.MILLISECONDS)
            .readTimeout(20000, TimeUnit.MILLISECONDS)
            .build()
        OkHttpUtils.initClient(builder)
    }
}
