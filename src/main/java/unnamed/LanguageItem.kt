/*
 * Renders one tappable language row as a card whose colors, two text lines and trailing check icon
 * all follow the item's isSelect flag, and reports taps back to the caller.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.bean.AGUILang

@Composable
fun LanguageItem(language: AGUILang, onClickAGUILang: (AGUILang) -> Unit) {

    // Both colors read the same isSelect flag, so background and text always switch together: a
    // selected row gets primary fill with white text.
    val backGroundColor = if (language.isSelect) {
        MaterialTheme.colors.primary
    } else {
        MaterialTheme.colors.surface
    }

    val textColor = if (language.isSelect) {
        Color.White
    } else {
        MaterialTheme.colors.onSurface
    }

    // Because clickable precedes padding, the 8 dp by 4 dp outer margin still responds to taps.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The item is passed back unchanged; this function never flips isSelect, so the
                // caller must update selection and recompose for the highlight to move.
                onClickAGUILang.invoke(language)
            }
            .padding(horizontal = 8.dp, vertical = 4.dp),
        backgroundColor = backGroundColor
    ) {

        // SpaceBetween keeps the text column at the start and pushes the check icon to the far
        // end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            Column(
                modifier = Modifier
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = language.showLangText,
                    color = textColor,
                    style = MaterialTheme.typography.h6
                )

                // displayName is rendered in the device's default locale.
                Text(
                    text = language.locale.displayName,
                    color = textColor,
                    style = MaterialTheme.typography.h6
                )
            }

            // The icon appears only for the selected item, and its null description leaves it
            // unannounced to screen readers.
            if (language.isSelect) {
                Image(
                    painter = painterResource(id = R.drawable.ic_selected),
                    contentDescription = null
                )
            }
        }
    }

}
