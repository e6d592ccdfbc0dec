/*
 * Shows a back-bar page under the currency title, listing the view model's currency names in a
 * lazy column. Each row gives the code 30% of its width and the name 70%.
 */
package currency

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.AGBack
import app.ui.compose.AppText
import com.norbelia.total.R
import com.norbelia.total.viewmodel.AGCurrencyViewModel

/**
 * The currencies the server knows: code and name, a row each.
 */
@Composable
fun CurrencyScreen(viewModel: AGCurrencyViewModel) {
    AGBack(titleRes = R.string.currency_title, content = {
        LazyColumn {
            // Reads the state value during composition, so the list recomposes when initData's
            // result is stored; until then it is empty.
            items(viewModel.currencyNames.value) {
                Row(Modifier.fillMaxWidth().padding(16.dp, 12.dp)) {
                    AppText(it.code, Modifier.weight(0.3f))
                    AppText(it.name, Modifier.weight(0.7f))
                }
            }
        }
    })
}
