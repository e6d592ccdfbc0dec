// Stand-in for XPopup's ConfirmPopupView (see com/lxj/xpopup/XPopup.kt): an android.app.AlertDialog.
package com.lxj.xpopup.impl

import android.app.AlertDialog
import android.content.Context
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

class ConfirmPopupView(
    context: Context,
    title: CharSequence?,
    content: CharSequence?,
    confirmListener: OnConfirmListener?,
    cancelBtnText: CharSequence? = null,
    confirmBtnText: CharSequence? = null,
    cancelListener: OnCancelListener? = null,
    isHideCancel: Boolean = false,
) {
    private val dialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(content)
        .setPositiveButton(confirmBtnText ?: context.getText(android.R.string.ok)) { _, _ -> confirmListener?.onConfirm() }
        .apply {
            if (!isHideCancel) {
                setNegativeButton(cancelBtnText ?: context.getText(android.R.string.cancel)) { _, _ -> cancelListener?.onCancel() }
            }
        }
        .create()

    fun show(): ConfirmPopupView {
        dialog.show()
        return this
    }
}
