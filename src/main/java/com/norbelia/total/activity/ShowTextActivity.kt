/*
 * A plain page that takes both its title and its scrolling body from string extras on the
 * launching intent, shown under the base class's back bar.
 */
package com.norbelia.total.activity

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norbelia.total.activity.base.compose.AGComposeBackBaseActivity
import com.norbelia.total.bean.BackTitle

/**
 * A text page: extra "sub_text" is the title, "text" the body.
 */
class ShowTextActivity : AGComposeBackBaseActivity() {

    /**
     * A missing "sub_text" extra gives an empty title rather than null.
     */
    override fun getBackTitle(): BackTitle = BackTitle.StringTitle(intent.getStringExtra("sub_text") ?: "")

    @Composable
    override fun composeBackContent() {
        // verticalScroll comes before padding, so the padding scrolls with the text; a missing
        // "text" extra shows an empty body.
        Text(
            text = intent.getStringExtra("text") ?: "",
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        )
    }
}
