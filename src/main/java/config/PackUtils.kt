package config

import android.content.pm.ApplicationInfo
import app.startup.AppInitializer

/**
 * The build's switches: the debug page opens only in a debuggable build.
 */
object PackUtils {
    fun isDebugEnabled(): Boolean =
        AppInitializer.getApplication().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
