/*
 * Compose screen base that wraps subclass content in a titled back bar, taking the title from
 * getBackTitle as either a plain string or a string resource.
 */
package com.norbelia.total.activity.base.compose

import androidx.compose.runtime.Composable
import com.norbelia.total.bean.BackTitle
import app.ui.compose.AGBackTitled

abstract class AGComposeBackBaseActivity : AGComposeBaseActivity() {


    @Composable
    override fun composeContent() {
        val backTitle = getBackTitle()
        if (backTitle is BackTitle.StringTitle) {
            AGBackTitled(
                title = backTitle.value,
                actions = backTitle.actions
            ) {
                composeBackContent()
            }
        } else if (backTitle is BackTitle.ResourceTitle) {
            AGBackTitled(
                title = getString(backTitle.resId),
                actions = backTitle.actions
            ) {
                composeBackContent()
            }
        }
    }

    @Composable
    abstract fun composeBackContent()


    /**
     * Null, or a subtype matched by neither branch, makes composeContent draw nothing, including
     * composeBackContent.
     */
    abstract fun getBackTitle(): BackTitle?
}
