// Stand-in for XPopup (com.github.li-xiaojun:XPopup, on JitPack only): the confirm popup is an
// android.app.AlertDialog with the title, the content, Cancel and OK (or the texts given). Only the members
// the code calls.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

class XPopup {
    class Builder(private val context: Context) {
        fun asConfirm(title: CharSequence?, content: CharSequence?, confirmListener: OnConfirmListener?): ConfirmPopupView =
            ConfirmPopupView(context, title, content, confirmListener)

        fun asConfirm(
            title: CharSequence?, content: CharSequence?, cancelBtnText: CharSequence?, confirmBtnText: CharSequence?,
            confirmListener: OnConfirmListener?, cancelListener: OnCancelListener?, isHideCancel: Boolean,
        ): ConfirmPopupView = ConfirmPopupView(
            context, title, content, confirmListener, cancelBtnText, confirmBtnText, cancelListener, isHideCancel
        )
    }
}
