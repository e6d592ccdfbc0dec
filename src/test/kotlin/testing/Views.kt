package testing

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import network.BaseUrlModule
import network.RetrofitModule
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The activity of a scenario, to reach its views. */
fun <A : Activity> ActivityScenario<A>.get(): A {
    var activity: A? = null
    onActivity { activity = it }
    return activity!!
}

fun ActivityScenario<*>.text(id: Int) = get().findViewById<TextView>(id)!!.text.toString()

/** A tap on the positive button of the dialog last shown. */
fun confirmDialog() {
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun AppRule.waitForToast(text: String) =
    waitFor("toast '$text' (last: '${ShadowToast.getTextOfLatestToast()}')") { ShadowToast.getTextOfLatestToast() == text }

/** Waits, the main looper running, until a Compose node matches; then runs out the screen's animations. */
fun ComposeTestRule.waitFor(user: AppRule, matcher: SemanticsMatcher) {
    user.waitFor("$matcher") { onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
    settle()
}

/**
 * Runs out Compose's animations on the test clock after a wait on the server: without it, a Compose screen
 * that showed a dialog never gets idle for the next click.
 */
fun ComposeTestRule.settle() {
    mainClock.autoAdvance = false
    mainClock.advanceTimeBy(5_000)
    mainClock.autoAdvance = true
}

/** Retrofit on the test's server, for the app's repositories where a test sets up or reads what the server holds. */
fun retrofit() = RetrofitModule.provide(BaseUrlModule.provide())
