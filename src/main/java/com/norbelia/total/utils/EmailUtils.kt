/*
 * Builds a mailto SENDTO intent, so only mail apps handle it. isEmailAvailable resolves it with an
 * empty address, which lets callers check that such an app exists before calling sendEmail.
 */
package com.norbelia.total.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Writing an email through the device's mail app.
 */
object EmailUtils {
    private fun mailIntent(to: String) = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$to"))

    fun isEmailAvailable(context: Context): Boolean =
        mailIntent("").resolveActivity(context.packageManager) != null

    fun sendEmail(context: Context, to: String, subject: String) {
        context.startActivity(mailIntent(to).putExtra(Intent.EXTRA_SUBJECT, subject))
    }
}
