package com.norbelia.total.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Status-bar styles of the framework's screens.
 */
object StatusBarHelper {

    /** Content drawn under a see-through status bar. */
    fun setTransparentStatusBar(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /** Whether the content view keeps clear of the status bar. */
    @JvmOverloads
    fun setContentFitsSystemWindows(activity: Activity, fits: Boolean = true) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.getChildAt(0)?.fitsSystemWindows = fits
    }

    /** A white status bar with dark icons. */
    fun setWhiteStatusBar(activity: Activity) {
        setStatusBarColor(activity, true, Color.WHITE)
    }

    /** A status bar in the given colour, with dark icons when lightBar is true. */
    fun setStatusBarStyle(activity: Activity, lightBar: Boolean, @ColorRes colorRes: Int) {
        setStatusBarColor(activity, lightBar, ContextCompat.getColor(activity, colorRes))
    }

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    private fun setStatusBarColor(activity: Activity, lightBar: Boolean, color: Int) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        val flags = window.decorView.systemUiVisibility
        window.decorView.systemUiVisibility = if (lightBar) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
