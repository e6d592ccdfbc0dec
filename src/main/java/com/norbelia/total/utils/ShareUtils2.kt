package com.norbelia.total.utils

import android.content.Context
import android.content.Intent

object ShareUtils2 {
    /** Sends the text through the system share chooser. */
    fun share(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
