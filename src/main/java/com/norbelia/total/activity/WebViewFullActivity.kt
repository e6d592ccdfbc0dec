/*
 * Shows a web page full screen with a close button. The "url" extra is loaded on creation and on
 * each new intent. The back key steps through the web history and finishes the activity when no
 * history is left.
 */
package com.norbelia.total.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.norbelia.total.activity.base.AGBaseBindingActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.databinding.ActivityWebviewFullBinding

class WebViewFullActivity :
    AGBaseBindingActivity<ActivityWebviewFullBinding>(ActivityWebviewFullBinding::inflate) {

    private fun setupCloseButton() {
        // Tapping close finishes the activity, which is the same as pressing back when there is no
        // history.
        getBinding().closeButton.setOnClickListener{onCloseClicked(it)}
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    override fun getStatusBarMode(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.FullScreen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadIntentUrl()
        setupCloseButton()
    }

    /**
     * Other keys return false without calling super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getBinding().webView.canGoBack()) {
                getBinding().webView.goBack()
                return true
            } else {
                finish()
                return true
            }
        }
        return false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Updating the intent first makes loadIntentUrl read the new extra instead of the one the
        // activity started with.
        setIntent(intent)
        loadIntentUrl()
    }

    private fun loadIntentUrl() {
        // Without a "url" extra a fixed default page is used, so, unlike WebViewActivity, loadUrl
        // is always called.
        val url = intent.getStringExtra("url") ?: "https://www.sample-site.example"
        getBinding().webView.loadUrl(url)
    }
}
