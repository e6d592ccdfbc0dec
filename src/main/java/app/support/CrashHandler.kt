/*
 * Reports each uncaught crash to a log API and then passes it on to the default handler that
 * existed when this handler was built. The LogApi is fetched once at construction, and the upload
 * fields are gathered inside a background task.
 */
package app.support

import android.content.Context
import android.os.Build
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.LogUtils
import com.norbelia.total.utils.RequestHelper
import com.norbelia.total.utils.ThrowableUtils
import app.startup.AppInitializer
import dagger.hilt.android.EntryPointAccessors
import net.ellazo.LogApi

class CrashHandler(private val context: Context) : Thread.UncaughtExceptionHandler {
    private val logTag = "CrashHandler"
    lateinit var agApi: LogApi
    /**
     * Captured at construction, so the handler chained to is whatever was the default before this
     * object was created, not one set later.
     */
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()

    init {
        // The handler is built by hand with only a Context, so its LogApi is pulled from the
        // application's Hilt entry point.
        agApi = EntryPointAccessors.fromApplication(context, CrashHandlerEntryPoint::class.java).agApi()
    }

    /**
     * The stack trace and its summary are built on the crashing thread, before the upload is
     * handed to RequestHelper.runInBackground. Once the upload ends, the previous default handler
     * takes the crash, so the process still ends.
     */
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            val stackTrace = ThrowableUtils.getStackTraceString(throwable)
            val signature = ThrowableUtils.getStackTraceSummary(throwable)
            RequestHelper.runInBackground {
                val params = hashMapOf<String, Any>()
                params["error_content"] = stackTrace
                params["error_signature"] = signature
                params["app_version"] = DeviceUtils.getVersionCode(context)
                params["manufacturer"] = Build.MANUFACTURER
                params["model"] = Build.MODEL
                params["system_version"] = Build.VERSION.RELEASE
                // Crash time in whole seconds, e.g. 12345678 ms becomes 12345.
                params["occurrence_time"] = System.currentTimeMillis() / 1000
                params["debug"] = if (AppInitializer.isPrivacyAgreed()) 1 else 0
                try {
                    agApi.uploadLogs(params)
                } finally {
                    previousHandler?.uncaughtException(thread, throwable)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            LogUtils.logDebug(logTag, "stackTrace")
            previousHandler?.uncaughtException(thread, throwable)
        }
    }
}
