package app.startup

import android.app.Application
import androidx.multidex.MultiDex
import com.norbelia.total.utils.FileUtils
import fj.a0_2
import java.util.concurrent.TimeUnit
import uh.a_2
import zg.l_2

/**
 * 启动初始化入口：网络客户端、缓存清理等。
 */
object AppInitializer {

    /**
     * Stays false until setPrivacyAgreed runs; it is only held in memory.
     */
    private var privacyAgreed: Boolean = false
    /**
     * getApplication throws if called before setApplication has run.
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
        // Runs first so the later steps can load classes from secondary dex files.
        MultiDex.install(context)
        initOkHttp()
        initRx(context)
    }

    private fun initRx(context: Application) {
        l_2.create<Any> {
            FileUtils.clearExpiredCache(context)
        }
            .subscribeOn(a_2.b())
            .subscribe()
    }

    private fun initOkHttp() {
        val builder = a0_2.a_2()
            .d(20000, TimeUnit.MILLISECONDS)
            .U(20000, TimeUnit.MILLISECONDS)
            .c()
        jg.a_2.g(builder)
    }
}
