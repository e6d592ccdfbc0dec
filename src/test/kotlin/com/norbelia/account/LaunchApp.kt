/*
 * Starts the app under Robolectric against a local backend on port 18080, with native graphics on
 * a 360x640dp xhdpi screen. launch resolves the launcher activity from the package manager and
 * then loops over screens. On each screen it builds and sets up the activity named by the current
 * intent, drains the main looper and prints the visible text. It then taps the agree button if
 * there is one and takes the next started activity as the following intent. When no screen starts
 * another, the last activity's decor view is drawn into a bitmap and saved as a PNG. The server
 * stops in the finally block even when a step throws.
 */
package com.norbelia.account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Runs the app on its host, Robolectric: starts the replacement server at the app's default address,
 * boots the application from the manifest, starts the launcher activity and follows the activities it
 * starts (agreeing to the privacy agreement on a first run) to the main screen; prints what each screen
 * shows and writes target/screenshots/launch.png. Not a test; start it with: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    @Test
    fun launch() {
        val server = BackendServer.start(18080)
        try {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            println("application: ${app.javaClass.name}, server: ${server.baseUrl}")
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            // The first of the activities answering the launcher intent is taken; first() throws
            // if the package declares none.
            var intent: Intent? = Intent(launcher).setClassName(app, app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo.name)
            var activity: Activity? = null
            // The loop ends when a screen starts nothing more, leaving activity as the last screen
            // shown.
            while (intent != null) {
                @Suppress("UNCHECKED_CAST")
                activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
                // Idling the main looper runs posted work, such as Compose composition, before the
                // screen is read.
                shadowOf(Looper.getMainLooper()).idle()
                println("screen: ${activity.javaClass.name}")
                dump(activity.window.decorView).forEach { println("  on screen: $it") }
                // On a screen without a view of this id, findViewById returns null and the ?. call
                // skips the click.
                activity.findViewById<Button>(com.norbelia.total.R.id.btn_agree)?.performClick()
                // nextStartedActivity consumes the recorded start, so each started activity is
                // visited once; null ends the loop.
                intent = shadowOf(app).nextStartedActivity
            }
            // activity is non-null here because the loop's first pass always runs with the
            // launcher intent.
            val root = activity!!.window.decorView
            // The size comes from the last layout pass; a zero width or height would make
            // createBitmap throw.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screenshots/launch.png").apply { parentFile!!.mkdirs() }
            // PNG is lossless, so the quality of 100 has no effect on the output.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${file.absolutePath}")
        } finally {
            server.stop()
        }
    }

    /**
     * Collects on-screen text depth first. A shown TextView with non-empty text gives its quoted
     * text. A Compose host view gives its semantics texts in quotes and its content descriptions
     * in brackets. Each child view is then visited in order.
     */
    private fun dump(v: View): List<String> {
        val out = mutableListOf<String>()
        if (v is TextView && v.isShown && v.text.isNotEmpty()) out += "'${v.text}'"
        // Compose content holds no TextViews, so its strings are read from the semantics tree
        // instead.
        if (v is ViewRootForTest) {
            fun visit(n: SemanticsNode) {
                n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += "'${it.text}'" }
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += "[$it]" }
                n.children.forEach(::visit)
            }
            // The unmerged tree keeps each node's own text rather than folding children into their
            // clickable parents.
            visit(v.semanticsOwner.unmergedRootSemanticsNode)
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) out += dump(v.getChildAt(i))
        return out
    }
}
