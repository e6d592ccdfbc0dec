package app.ui.compose

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.ads.AdsManager

/**
 * A composable function that displays a banner ad inside a [FrameLayout] hosted by an [AndroidView].
 *
 * The current context must be an [AppCompatActivity].
 *
 * @param modifier The Modifier to be applied to the [AndroidView].
 * @param marginDp Passed on to the banner loader. Defaults to 0.
 */
@Composable
fun AGBannerAd(modifier: Modifier = Modifier, marginDp: Int = 0) {
    // The cast throws ClassCastException if the context is not an AppCompatActivity, including a
    // wrapped one.
    val activity = LocalContext.current as AppCompatActivity
    // remember keeps one container across recompositions, so the keyed effect runs only once and
    // the banner is not reloaded.
    val frameLayout = remember { FrameLayout(activity) }
    // Load the banner into the container once it has been created
    LaunchedEffect(key1 = frameLayout) {
        // Full width, with height following the loaded banner.
        frameLayout.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        AdsManager.showBanner(activity, frameLayout, marginDp)
    }
    // The factory returns the remembered container, so the view that was loaded is the view shown.
    AndroidView(
        factory = { frameLayout },
        modifier = modifier
    )
}
