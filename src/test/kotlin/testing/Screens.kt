package testing

import android.view.View
import android.view.ViewGroup
import android.view.inspector.WindowInspector
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/**
 * Reads and taps the Compose semantics of every window, the app's dialogs and bottom sheets too, while the
 * screens run on the app's own dispatchers; AppRule.waitFor lets them run.
 */
object Screens {
    private fun roots(v: View): List<ViewRootForTest> =
        if (v is ViewRootForTest) listOf(v) else (0 until ((v as? ViewGroup)?.childCount ?: 0)).flatMap { roots((v as ViewGroup).getChildAt(it)) }

    private fun SemanticsNode.tree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.tree() }

    private fun SemanticsNode.words() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /**
     * The nodes that show [word] as a text or a description, in the order of their windows. Lays each window out
     * first, as a device's next frame would: Compose measures in its draw pass, which Robolectric does not run, and
     * state written off the main thread reaches the screens only once the frame sends its apply notifications.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun all(word: String): List<SemanticsNode> {
        Snapshot.sendApplyNotifications()
        return WindowInspector.getGlobalWindowViews().flatMap(::roots).onEach { it.measureAndLayoutForTest() }
            .flatMap { it.semanticsOwner.rootSemanticsNode.tree() }.filter { word in it.words() }
    }

    fun shown(word: String) = all(word).isNotEmpty()

    fun SemanticsNode.tap() = config[SemanticsActions.OnClick].action!!()

    /** Taps the last node showing [word] (a sheet or dialog opens above the screen), once it shows. */
    fun AppRule.tap(word: String) = waitFor(word) { shown(word) }.also { all(word).last().tap() }

    fun AppRule.type(label: String, text: String) = waitFor(label) { shown(label) }
        .also { all(label).last().config[SemanticsActions.SetText].action!!(AnnotatedString(text)) }
}
