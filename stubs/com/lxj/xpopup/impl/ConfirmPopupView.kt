// Stand-in for XPopup's ConfirmPopupView (see com/lxj/xpopup/XPopup.kt): an android.app.AlertDialog, built
// when shown, so isHideCancel set before show() takes effect.
package com.lxj.xpopup.impl

import android.app.AlertDialog
import android.content.Context
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

class ConfirmPopupView(
    private val context: Context,
    private val title: CharSequence?,
    private val content: CharSequence?,
    private val cancelText: CharSequence?,
    private val confirmText: CharSequence?,
    private val confirmListener: OnConfirmListener?,
    private val cancelListener: OnCancelListener?,
    private val backDismiss: Boolean,
    private val outsideDismiss: Boolean,
) {
    var isHideCancel = false

    fun show(): ConfirmPopupView {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(content)
            .setCancelable(backDismiss)
            .setPositiveButton(confirmText.orDefault(android.R.string.ok)) { _, _ -> confirmListener?.onConfirm() }
        if (!isHideCancel) builder.setNegativeButton(cancelText.orDefault(android.R.string.cancel)) { _, _ -> cancelListener?.onCancel() }
        builder.create().apply { setCanceledOnTouchOutside(outsideDismiss) }.show()
        return this
    }

    private fun CharSequence?.orDefault(id: Int): CharSequence = if (isNullOrEmpty()) context.getString(id) else this
}
