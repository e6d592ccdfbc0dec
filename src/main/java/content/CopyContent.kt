package content

import app.startup.AppInitializer
import com.norbelia.total.R
import com.norbelia.total.utils.PackageInfoHelper

/**
 * The text that shares the app: its name and its store page.
 */
object CopyContent {
    fun getText(): String {
        val app = AppInitializer.getApplication()
        return app.getString(R.string.share_app_text, PackageInfoHelper.getAppLabel(app), "market://details?id=${app.packageName}")
    }
}
