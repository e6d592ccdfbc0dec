/*
 * Reads the page and title from the launching intent in onCreate and again in onNewIntent, so a
 * reused instance replaces both. The back key walks the page history before it closes the
 * activity.
 */
package com.norbelia.total.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.norbelia.total.activity.base.AGBaseBindingActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.databinding.ActivityWebviewBinding
import com.norbelia.total.utils.ToolbarUtils

/**
 * Shows the page given in the "url" extra, with the "title" extra in the toolbar.
 */
class WebViewActivity :
    AGBaseBindingActivity<ActivityWebviewBinding>(ActivityWebviewBinding::inflate) {
    override fun getStatusBarMode(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.NoActionBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadIntentContent()
    }

    /**
     * Back first steps through the web history and finishes only when none is left. Every other
     * key returns false and is not passed to super.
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
        // setIntent must come first because loadIntentContent reads the activity's intent; without
        // it, the old extras would be loaded again.
        setIntent(intent)
        loadIntentContent()
    }


    private fun loadIntentContent() {
        // A missing title gives an empty toolbar title, and a missing url leaves the current page
        // as it is.
        val title = intent.getStringExtra("title") ?: ""
        val url = intent.getStringExtra("url")
        ToolbarUtils.setupToolbar(this, title, getBinding().toolbarLayout.agToolbar)
        url?.also {
            getBinding().webView.loadUrl(it)
        }
    }
}
