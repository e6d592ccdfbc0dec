// Stand-in for XPopup (com.github.li-xiaojun:XPopup, on JitPack only): the confirm popup is an
// android.app.AlertDialog with the title, the content, Cancel and OK. Only the members the code calls.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

class XPopup {
    class Builder(private val context: Context) {
        private var backDismiss = true
        private var outsideDismiss = true

        fun dismissOnBackPressed(dismiss: Boolean) = apply { backDismiss = dismiss }

        fun dismissOnTouchOutside(dismiss: Boolean) = apply { outsideDismiss = dismiss }

        fun asConfirm(title: CharSequence?, content: CharSequence?, confirmListener: OnConfirmListener?): ConfirmPopupView =
            asConfirm(title, content, null, null, confirmListener, null, false)

        // Empty button texts keep Cancel and OK.
        fun asConfirm(
            title: CharSequence?, content: CharSequence?, cancelText: CharSequence?, confirmText: CharSequence?,
            confirmListener: OnConfirmListener?, cancelListener: OnCancelListener?, isHideCancel: Boolean,
        ): ConfirmPopupView = ConfirmPopupView(context, title, content, cancelText, confirmText, confirmListener, cancelListener,
            backDismiss, outsideDismiss).also { it.isHideCancel = isHideCancel }
    }
}
