package com.norbelia.total.activity.base.compose

import androidx.compose.runtime.Composable
import com.norbelia.total.bean.BackTitle
import app.ui.compose.AGBackTitled

abstract class AGComposeBackBaseActivity : AGComposeBaseActivity() {


    @Composable
    override fun composeContent() {
        // Only StringTitle and ResourceTitle render anything. A null title renders nothing, not
        // even composeBackContent.
        val backTitle = getBackTitle()
        if (backTitle is BackTitle.StringTitle) {
            val stringTitle = getBackTitle() as BackTitle.StringTitle
            AGBackTitled(
                title = stringTitle.value,
                actions = stringTitle.actions
            ) {
                composeBackContent()
            }
        } else if (backTitle is BackTitle.ResourceTitle) {
            // resId is resolved with getString on each composition, so the title follows the
            // current locale.
            val resourceTitle = getBackTitle() as BackTitle.ResourceTitle
            AGBackTitled(
                title = getString(resourceTitle.resId),
                actions = resourceTitle.actions
            ) {
                composeBackContent()
            }
        }
    }

    @Composable
    abstract fun composeBackContent()


    abstract fun getBackTitle(): BackTitle?
}
