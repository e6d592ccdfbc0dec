/*
 * Converts between dp and px using the display density and reports screen size in pixels or dp.
 * The conversion helpers without a context use the application from AppInitializer, so they need
 * it to be available before they are called.
 */
package com.norbelia.total.utils

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import app.startup.AppInitializer

object DisplayUtils {

    fun getScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // From API 30, size comes from current window metrics; older versions use the real display
        // metrics, which include system decoration areas.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return windowManager.currentWindowMetrics.bounds.width()
        } else {
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getRealMetrics(dm)
            return dm.widthPixels
        }
    }

    fun getScreenHeight(context: Context): Int {

        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return windowManager.currentWindowMetrics.bounds.height()
        } else {
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getRealMetrics(dm)
            return dm.heightPixels
        }
    }

    fun dpToPx(dpValue: Int): Int {
        return dpToPxWithContext(AppInitializer.getApplication(), dpValue)
    }

    fun dpToPxWithContext(context: Context, dpValue: Int): Int {
        val density = getDensity(context)
        // Rounds half up for non-negative values: at density 2.75, 10 dp gives 27.5 + 0.5 = 28.0,
        // so 28 px.
        return (dpValue * density + 0.5f).toInt()
    }

    fun getDensity(context: Context): Float {
        val dm = getDisplayMetrics(context)
        return dm.density
    }

    fun getDisplayMetrics(context: Context): DisplayMetrics {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        // Uses getMetrics instead of getRealMetrics, but only density is read from it here.
        windowManager.defaultDisplay.getMetrics(dm)
        return dm
    }

    fun pxToDp(pxValue: Int): Int {
        return pxToDpWithContext(AppInitializer.getApplication(), pxValue)
    }

    fun pxToDpWithContext(context: Context, pxValue: Int): Int {
        val density = getDensity(context)
        // At density 2.75, 100 px gives 36.36 + 0.5 = 36.86, which truncates to 36 dp.
        return (pxValue / density + 0.5f).toInt()
    }

    /**
     * The result is a whole number of dp converted to Float, because the rounding has already
     * happened in pxToDpWithContext.
     */
    fun getScreenWidthDp(context: Context): Float = pxToDpWithContext(context, getScreenWidth(context)).toFloat()

    fun getScreenHeightDp(context: Context): Float = pxToDpWithContext(context, getScreenHeight(context)).toFloat()
}
