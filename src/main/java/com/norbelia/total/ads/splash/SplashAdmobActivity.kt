/*
 * Shows a full-screen AdMob splash ad, then opens the main activity whose class arrives in the
 * launch intent. onCreate reads the extras and wires the skip button before it asks
 * AdmobAds.showSplash to run. The dismissal callback, the show-failure callback, the trailing
 * lambda and the skip click all call goToMain. The navigated flag lets only the first of these
 * start the main activity and finish the splash.
 */
package com.norbelia.total.ads.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.ads.AdmobAds
import com.norbelia.total.activity.base.AGBaseBindingActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.databinding.ActivitySplashAdmobBinding
import com.norbelia.total.utils.ActivityNavigator
import com.norbelia.total.utils.AppLogger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import java.util.concurrent.atomic.AtomicBoolean

class SplashAdmobActivity : AGBaseBindingActivity<ActivitySplashAdmobBinding>(ActivitySplashAdmobBinding::inflate) {

    private val tag = "SplashAdmobActivity"
    private val navigated = AtomicBoolean(false)
    private var postId: String? = ""

    /**
     * Set in readIntentExtras. goToMain reads it, so it must be set before any path can navigate.
     */
    private lateinit var mainActivityClass: Class<Activity>

    override fun getStatusBarMode(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.FullScreen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Logs the Mobile Ads SDK version at startup.
        AppLogger.logMessage("Google Mobile Ads SDK Version: ${MobileAds.getVersion()}")

        // Must run first: the skip click and the ad callbacks all reach goToMain, which needs
        // mainActivityClass. The extras!! throws if the intent has no extras at all.
        readIntentExtras()
        setupSkipClick()

        // Dismissal, a failure to show and the trailing lambda each lead to goToMain, so whichever fires
        // ends the splash.
        AdmobAds.showSplash(this, object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                AppLogger.logDebug(tag, "去主页 1")
                goToMain()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                AppLogger.logDebug(tag, "去主页 2")
                goToMain()
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
            }
        }) {
            AppLogger.logDebug(tag, "去主页 3")
            goToMain()
        }

    }

    /**
     * finish() removes the splash, so back from the main screen does not return here. navigated
     * lets only the first of skip and the ad callbacks start the main screen.
     */
    private fun goToMain() {
        if (!navigated.compareAndSet(false, true)) return
        AppLogger.logDebug(tag, "去主页")
        startActivity(Intent(this, mainActivityClass))
        finish()
    }

    private fun setupSkipClick() {
        // goToMain runs first. onSplashSkip is still called even if an ad callback has already
        // navigated, because goToMain then simply returns.
        binding.skipView.setOnClickListener {
            goToMain()
            ActivityNavigator.onSplashSkip(this)
        }
    }

    private fun readIntentExtras() {
        postId = intent.extras!!.getString("post_id")
        // The cast to a non-null Class fails if the "main_activity" extra is absent.
        mainActivityClass = intent.getSerializableExtra("main_activity") as Class<Activity>
    }
}
