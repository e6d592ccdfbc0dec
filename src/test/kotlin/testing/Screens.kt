package testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inspector.WindowInspector
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Reads and taps the app's Compose screens through their semantics, in every window (dialogs and sheets too),
 * while the screens run on the app's own dispatchers (no test recomposer).
 */
object Screens {
    /** Lets the main thread run for a frame at a time, as a device draws them, until [what] gives a value. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun <T : Any> waitFor(what: () -> T?): T {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            roots().forEach { it.measureAndLayoutForTest() }
            what()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out; on screen: " + nodes().map { it.words() } }
            Thread.sleep(5)
        }
    }

    fun waitUntil(condition: () -> Boolean) = waitFor { true.takeIf { condition() } }

    private fun roots(v: View): List<ViewRootForTest> =
        if (v is ViewRootForTest) listOf(v) else (0 until ((v as? ViewGroup)?.childCount ?: 0)).flatMap { roots((v as ViewGroup).getChildAt(it)) }

    private fun roots() = WindowInspector.getGlobalWindowViews().flatMap(::roots)

    private fun SemanticsNode.tree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.tree() }

    private fun nodes() = roots().flatMap { it.semanticsOwner.rootSemanticsNode.tree() }

    private fun SemanticsNode.words() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The nodes that show [word] as a text or a description, in the order of their windows. */
    fun all(word: String) = nodes().filter { word in it.words() }

    fun shown(word: String) = all(word).isNotEmpty()

    fun SemanticsNode.tap() = config[SemanticsActions.OnClick].action!!()

    /** Taps the last node showing [word] (a sheet or dialog opens above the screen). */
    fun tap(word: String) = waitFor { all(word).lastOrNull() }.tap()

    fun type(label: String, text: String) = waitFor { all(label).lastOrNull() }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
}
