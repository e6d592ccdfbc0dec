/*
 * Shows a form of five single-line text fields for an account and passes their contents to
 * SharedAccountListViewModel.saveAccount when the button is pressed. When an account is supplied,
 * its values fill the fields once. A saveable flag guards that fill, so later recompositions and
 * restored state keep the user's edits. Each field reads and writes its own MutableState through
 * small private extension functions that only wrap value. The Text field is the one required
 * input: a blank value shows a red message instead of saving.
 */
package app.account.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.norbelia.account.R
import com.norbelia.account.vm.SharedAccountListViewModel
import model.Account

/**
 * The account may be null; then the fields start empty and saveAccount receives null as its
 * account.
 */
@Composable
fun EditAccountItem(navController: NavController, account: Account?, sharedViewModel: SharedAccountListViewModel) {
    // Work launched in this scope by saveAccount is cancelled when EditAccountItem leaves the
    // composition.
    val coroutineScope = rememberCoroutineScope()

    // stringResource can only be called during composition, so the label is resolved here and
    // captured once by remember; buttonText is never written afterwards, so it keeps that first
    // value.
    val buttonLabel = stringResource(R.string.w)
    val buttonText = remember { mutableStateOf(buttonLabel) }

    // Saveable so the once-only fill survives activity recreation; with plain remember, a restored
    // screen would copy the account's values over the user's restored edits.
    val initFlag = rememberSaveable { mutableStateOf(false) }
    // Plain remember, so the error message is not saved: after recreation it starts hidden until
    // the next press.
    val dialogFlag = remember { mutableStateOf(false) }

    // The five strings are saveable, so typed text survives rotation; they start empty and are
    // filled only when an account is supplied.
    val nameState = rememberSaveable { mutableStateOf("") }
    val noteState = rememberSaveable { mutableStateOf("") }
    val textState = rememberSaveable { mutableStateOf("") }
    val detailState = rememberSaveable { mutableStateOf("") }
    val amountState = rememberSaveable { mutableStateOf("") }

    // Fill the fields from the given account only on the first composition
    if (account != null && !initFlag.readFlag()){
        // The field names differ from the account's: account goes to Text, password to Detail and
        // url to Amount, and saveAccount gets them back under matching parameter names.
        nameState.setName(account.tag)
        noteState.setNote(account.remark)
        textState.setText(account.account)
        detailState.setDetail(account.password)
        amountState.setAmount(account.url)
    }

    // Runs on every composition; after the first, the value is already true, and writing an equal
    // value leaves the state unchanged under mutableStateOf's default structural equality policy.
    initFlag.writeFlag(true)

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = androidx.compose.ui.Modifier
                .fillMaxSize()
                .background(androidx.compose.ui.graphics.Color.White),
            contentAlignment = Alignment.TopCenter
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                OutlinedTextField(
                    value = nameState.readName(),
                    onValueChange = { nameState.setName(it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(text = "Name") },
                    singleLine = true
                )

                OutlinedTextField(
                    value = textState.getText(),
                    onValueChange = { textState.setText(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    label = { Text(text = "Text") },
                    singleLine = true
                )

                // Shown only after a press with a blank Text value; the next press that passes the
                // check clears it.
                if (dialogFlag.readDialogFlag()) {
                    Text(
                        text = stringResource(R.string.n),
                        modifier = Modifier.padding(start = 16.dp),
                        color = Color.Red
                    )
                }

                OutlinedTextField(
                    value = detailState.getDetail(),
                    onValueChange = { detailState.setDetail(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    label = { Text(text = "Detail") },
                    singleLine = true
                )

                OutlinedTextField(
                    value = amountState.getAmount(),
                    onValueChange = { amountState.setAmount(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    label = { Text(text = "Amount") },
                    singleLine = true
                )

                OutlinedTextField(
                    value = noteState.readNote(),
                    onValueChange = { noteState.setNote(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    label = { Text(text = "Note") },
                    singleLine = true
                )

                // isBlank counts whitespace as empty: a Text value of three spaces sets the error
                // flag and skips saving, while " a" passes and all five values are sent.
                Button(
                    onClick = {
                        if (textState.getText().isBlank()) {
                            dialogFlag.setDialogFlag(true)
                        } else {
                            dialogFlag.setDialogFlag(false)
                            // The values are read at click time, so the save gets the latest typed
                            // text rather than what was present at composition.
                            val name = nameState.readName()
                            val note = noteState.readNote()
                            val text = textState.getText()
                            val detail = detailState.getDetail()
                            val amount = amountState.getAmount()

                            // The view model is passed both as the receiver and as the
                            // sharedViewModel argument, and the account goes through as given,
                            // possibly null, next to the five strings.
                            sharedViewModel.saveAccount(
                                navigator = navController,
                                coroutineScope = coroutineScope,
                                sharedViewModel = sharedViewModel,
                                account = account,
                                textTag = name,
                                textAccount = text,
                                textPwd = detail,
                                textRemark = note,
                                url = amount
                            )
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .height(50.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colors.primary,
                        contentColor = MaterialTheme.colors.onPrimary
                    ),
                    contentPadding = ButtonDefaults.ContentPadding
                ) {
                    // Reads the label captured at first composition.
                    Text(text = buttonText.value)
                }

            }

        }
    }
}
/**
 * Each helper below only reads or writes value, and its name does not limit which state it works
 * on: getText on nameState would read the name.
 */
private fun MutableState<Boolean>.readFlag() = this.value
private fun MutableState<String>.getText() = this.value
private fun MutableState<String>.setText(t: String){
    this.value = t
}
private fun MutableState<String>.getDetail() = this.value
private fun MutableState<String>.setDetail(t: String){
    this.value = t
}
private fun MutableState<String>.getAmount() = this.value
private fun MutableState<String>.setAmount(t: String){
    this.value = t
}
/**
 * Used only on initFlag, to mark that the fill from the account has run.
 */
private fun MutableState<Boolean>.writeFlag(boolean: Boolean){
    this.value = boolean
}
private fun MutableState<Boolean>.readDialogFlag() = this.value
/**
 * Set by the button handler and read by the error message check, so each press recomposes the
 * message's visibility.
 */
private fun MutableState<Boolean>.setDialogFlag(boolean: Boolean){
    this.value = boolean
}
private fun MutableState<String>.readName() = this.value
private fun MutableState<String>.setName(t: String){
    this.value = t
}
private fun MutableState<String>.readNote() = this.value
private fun MutableState<String>.setNote(t: String){
    this.value = t
}
