// Stand-in for XPopup's OnCancelListener (see com/lxj/xpopup/XPopup.kt).
package com.lxj.xpopup.interfaces

fun interface OnCancelListener {
    fun onCancel()
}
