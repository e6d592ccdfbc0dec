package ui

import android.graphics.Color
import android.view.View
import android.view.ViewGroup

/**
 * Readies an ad's view for a new container: off its old parent, with a see-through background.
 */
object Transparent {
    fun prepareView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        view.setBackgroundColor(Color.TRANSPARENT)
    }
}
