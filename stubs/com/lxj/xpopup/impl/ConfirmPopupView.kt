// Stand-in for XPopup's ConfirmPopupView (see com/lxj/xpopup/XPopup.kt): an android.app.AlertDialog.
package com.lxj.xpopup.impl

import android.app.AlertDialog
import android.content.Context
import com.lxj.xpopup.interfaces.OnConfirmListener

class ConfirmPopupView(
    context: Context,
    title: CharSequence?,
    content: CharSequence?,
    confirmListener: OnConfirmListener?,
) {
    private val dialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(content)
        .setNegativeButton(android.R.string.cancel, null)
        .setPositiveButton(android.R.string.ok) { _, _ -> confirmListener?.onConfirm() }
        .create()

    fun show(): ConfirmPopupView {
        dialog.show()
        return this
    }
}
