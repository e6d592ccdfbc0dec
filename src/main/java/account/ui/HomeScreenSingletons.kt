/*
 * Holds composable content lambdas as vals of one object, so every caller receives the same lambda
 * instances instead of building new ones on each recomposition.
 */
package account.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.LabelImportant
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.norbelia.account.R

object HomeScreenSingletons {
    val iconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.home_image),
            contentDescription = ""
        )
    }
    /**
     * Declared with a RowScope receiver, so it can only be passed where row-scoped content is
     * expected, laying out the icon before the text in that row.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Image(
            imageVector = Icons.Default.LabelImportant,
            contentDescription = "",
        )
        Text(text = stringResource(id = R.string.important_button_text))
    }
    val addIconLambda: @Composable () -> Unit = {
        Icon(Icons.Filled.Add, "")
    }
}
