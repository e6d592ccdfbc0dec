/*
 * Renders one labeled account field as a row holding the label, the value and a copy button,
 * followed by a divider. The row appears only when the value has text. Tapping the button passes
 * the value and the current context to ClipboardHelper.
 */
package app.account.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norbelia.total.utils.ClipboardHelper

@Composable
fun CopyAccountItem(value: String?, contentStr: String) {
    if (value.isNullOrEmpty()) {
        return
    }

    // The context is read here during composition because the onClick lambda runs outside
    // composition and cannot read LocalContext itself.
    val context = LocalContext.current


    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "$contentStr : ",
            fontSize = 24.sp
        )
        // weight(1f) gives the value all remaining width, so the label keeps its size and the
        // button stays at the row's end.
        Text(
            text = value,
            fontSize = 20.sp,
            modifier = Modifier.weight(1f)
        )

        IconButton(onClick =
        {
            ClipboardHelper.copyAndToast(context, value)
        },
            content = AccountItemSingletons.copyIconContent
        )
    }
    //分割线
    Divider()
}
