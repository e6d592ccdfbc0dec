package testing

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.core.content.FileProvider
import androidx.test.core.app.ActivityScenario
import androidx.work.impl.WorkManagerImpl
import app.startup.AppBootstrap
import com.norbelia.account.MainActivity
import com.norbelia.total.R
import com.norbelia.total.activity.AGAboutActivity
import com.norbelia.total.activity.integral.IntegralSystemActivity
import com.tencent.mmkv.MMKV
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The app as a user who agreed to the privacy terms at an earlier start meets it: the main screen, and the
 * screens it starts, as the system would start them. Closes them after the test, so that none stays
 * subscribed to the app's events.
 */
class AppRule : ExternalResource() {
    val app get() = RuntimeEnvironment.getApplication()
    private val open = mutableListOf<ActivityScenario<*>>()

    /**
     * FileProvider and WorkManager keep what they set up for an app in statics, which outlive each test's app.
     * So does Compose's main dispatcher: a dispatch or frame that the main looper's reset dropped at the end of an
     * earlier test leaves it waiting for good, and no screen recomposes; it posts again here and runs what waits.
     */
    override fun before() {
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")
            .forEach { AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(ui, false) }
        ui.dispatch(EmptyCoroutineContext, Runnable {})
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    override fun after() = open.asReversed().forEach { it.close() }

    /** A start after the agreement: MyApp's set-up, then the account list. */
    fun start(): ActivityScenario<MainActivity> {
        MMKV.defaultMMKV().encode("agree_privacy", true)
        AppBootstrap.initSdks(app, true)
        return launch(Intent(app, MainActivity::class.java))
    }

    /** The about page, from the main screen's top bar, once it shows the server's params. */
    fun about(compose: ComposeTestRule): ActivityScenario<AGAboutActivity> {
        start()
        compose.onNodeWithContentDescription("About").performClick()
        return next<AGAboutActivity>().also { about -> waitFor("the about page") { about.text(R.id.tv_title).isNotEmpty() } }
    }

    /** The points hub, from the main screen's top bar. */
    fun hub(compose: ComposeTestRule): ActivityScenario<IntegralSystemActivity> {
        start()
        compose.onNodeWithContentDescription("应用信息").performClick()
        return next()
    }

    fun <A : Activity> launch(intent: Intent): ActivityScenario<A> = ActivityScenario.launch<A>(intent).also { open += it }

    /** Starts the screen the last one asked for. */
    fun <A : Activity> next(): ActivityScenario<A> = launch(nextIntent()!!)

    fun nextIntent(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * Answers the permission dialog [screen] opened last, as the system hands it the user's answer (through the
     * activity's own dispatch, which lets it ask again later): allows all it asks but [denied].
     */
    fun allowAsked(screen: Activity, vararg denied: String) {
        val asked = shadowOf(screen).lastRequestedPermission
        val names = asked.requestedPermissions
        shadowOf(app).grantPermissions(*names.filterNot { it in denied }.toTypedArray())
        val results = IntArray(names.size) { if (names[it] in denied) PackageManager.PERMISSION_DENIED else PackageManager.PERMISSION_GRANTED }
        val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results)
        shadowOf(screen).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, answer)
    }

    /** Lets the main looper run, its clock on, until [done] holds (network answers come on other threads). */
    fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "no $what" }
            Thread.sleep(5)
        }
    }
}

/** A tap on the view [id] of the screen. */
fun ActivityScenario<*>.click(id: Int) = onActivity { it.findViewById<View>(id)!!.performClick() }
