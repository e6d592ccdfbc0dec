/*
 * Opens URLs either inside the app's WebViewActivity or in an external handler. The help and
 * agreement entries are fixed-URL shortcuts that go through openWebView with a localized title.
 */
package com.norbelia.total.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.norbelia.total.R
import com.norbelia.total.activity.WebViewActivity

object WebHelper {
    fun openHelpDoc(context: Context) {
        val title = context.getString(R.string.help_doc_title)
        openWebView(
            context, "https://docs.vendor.example/web/#/8/648",
            title
        )
    }

    fun openAgreement(context: Context) {
        val title = context.getString(R.string.user_agreement_title)
        WebHelper.openWebView(
            context, "https://docs.vendor.example/web/#/8/635",
            title
        )
    }

    fun openWebView(context: Context, url: String, title: String) {
        val intent = Intent(context, WebViewActivity::class.java)
        // WebViewActivity receives the title and URL through the "title" and "url" extras.
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        context.startActivity(intent)
    }

    fun openUrlInBrowser(context: Context, url: String) {
        // Implicit VIEW intent: the system chooses a handler for the URI, and startActivity throws
        // ActivityNotFoundException if none exists.
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        val uri = Uri.parse(url)
        intent.data = uri
        context.startActivity(intent)
    }
}
