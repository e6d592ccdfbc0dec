package com.norbelia.total.utils

import android.content.Context
import android.content.Intent
import content.CopyContent

object ShareUtils {
    /** Shares the app itself. */
    fun share(context: Context) = share(context, CopyContent.getText())

    /** Sends the text through the system share chooser. */
    fun share(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
