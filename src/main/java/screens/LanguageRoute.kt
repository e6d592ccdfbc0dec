/*
 * Shows the languages from the view model's LiveData as a Compose list under a search field.
 * Typing keeps the query in local state and asks the view model to filter. The filtered list comes
 * back through the LiveData observer, which replaces the list state and so recomposes the rows.
 * Tapping a row hands the composition's context and the chosen language to switchLanguage.
 */
package screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import app.ui.compose.AGBack
import com.norbelia.total.R
import com.norbelia.total.bean.AGUILang
import com.norbelia.total.viewmodel.AGLanguageViewModel
import unnamed.LanguageItem

/** The language picker: a search field over the list; a tap chooses the language. */
@Composable
fun LanguageRoute(viewModel: AGLanguageViewModel) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    // Seeds the state with the LiveData's current value, or an empty list when it has none yet, so
    // the first frame does not wait for the observer.
    var languages by remember { mutableStateOf(viewModel.languageLiveData.value.orEmpty()) }
    // Keyed on the lifecycle owner, so a new owner disposes the old observer before registering a
    // new one. Removing it on dispose stops a composition that has left from writing to this
    // state.
    DisposableEffect(owner) {
        val observer = Observer<List<AGUILang>> { languages = it }
        viewModel.languageLiveData.observe(owner, observer)
        onDispose { viewModel.languageLiveData.removeObserver(observer) }
    }
    var query by remember { mutableStateOf("") }
    AGBack(titleRes = R.string.language_title, content = {
        OutlinedTextField(
            value = query,
            onValueChange = { query = it; viewModel.filterLanguages(it) },
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            placeholder = { Text(stringResource(R.string.language_search)) },
            singleLine = true,
        )
        LazyColumn {
            // The row callback gives back a language, which goes to switchLanguage with the
            // context read at the top of the composable.
            items(languages) { language -> LanguageItem(language) { viewModel.switchLanguage(context, it) } }
        }
    })
}
