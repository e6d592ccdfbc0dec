package statusbar

import android.view.View
import android.view.Window
import android.view.WindowManager
import com.norbelia.total.utils.StatusBarHelper

/**
 * A translucent status bar over the content, which is padded down by the bar's height.
 */
fun applyTranslucentStatusBar(window: Window, view: View?) {
    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    view ?: return
    val top = StatusBarHelper.getStatusBarHeight(view.context)
    view.setPadding(view.paddingLeft, view.paddingTop + top, view.paddingRight, view.paddingBottom)
}
