/*
 * Copies text to the system clipboard and reads it back, with optional toast feedback after
 * copying. Both toast variants route through copyToClipboard and silently do nothing for an empty
 * string, so no toast appears in that case.
 */
package com.norbelia.total.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.norbelia.total.R
import com.hjq.toast.Toaster

object ClipboardHelper {

    fun copyToClipboard(context: Context, string: String) {
        if (string.isEmpty()) {
            return
        }
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText("label", string))
    }

    fun copyAndToast(context: Context, string: String) {
        if (string.isEmpty()) {
            return
        }
        copyToClipboard(context, string)
        // Shows the localized copied label followed by the copied text itself, unlike
        // copyAndToastResource, which shows only the label.
        val msg = context.getString(R.string.copied) + ": " + string
        Toaster.show(msg)
    }

    fun copyAndToastResource(context: Context, string: String) {
        if (string.isEmpty()) {
            return
        }
        copyToClipboard(context, string)
        Toaster.show(R.string.copied)

    }

    fun getClipboardText(context: Context): String {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val primaryClip = clipboard.primaryClip
        // Only the first clip item is read; a missing clip, an empty clip or a non-text item all
        // yield "".
        if (primaryClip != null && primaryClip.itemCount > 0) {
            val item = primaryClip.getItemAt(0)
            val text = item.text ?: return ""
            return text.toString()
        }
        return ""
    }
}
