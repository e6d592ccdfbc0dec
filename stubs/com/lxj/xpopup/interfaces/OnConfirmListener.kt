// Stand-in for XPopup's OnConfirmListener (see com/lxj/xpopup/XPopup.kt).
package com.lxj.xpopup.interfaces

fun interface OnConfirmListener {
    fun onConfirm()
}
