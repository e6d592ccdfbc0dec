/*
 * Loads a Pangolin (CSJ) splash ad sized to the whole screen and shows it, then opens the main
 * activity named in the launch intent. onCreate reads the extras and sets up the skip button. It
 * loads an ad only when a post_id is present and VipInfoCache.isVip() is false; otherwise it goes
 * straight to the main screen. Load failure, render failure, ad close, skip, and a resume after
 * onStop all end in goToMain. The jumped flag lets that method start the main activity and finish
 * the splash only once.
 */
package com.norbelia.total.ads.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.norbelia.total.activity.base.AGBaseBindingActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.databinding.ActivitySplashPangolinBinding
import com.norbelia.total.utils.ActivityNavigator
import com.norbelia.total.utils.AnalyticsUtils
import com.norbelia.total.utils.DisplayUtils
import com.norbelia.total.utils.StatusBarHelper
import com.norbelia.total.utils.VipInfoCache
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import ui.Transparent

class SplashPangolinActivity : AGBaseBindingActivity<ActivitySplashPangolinBinding>(ActivitySplashPangolinBinding::inflate) {

    lateinit var adNativeLoader: TTAdNative
    /**
     * Set in onStop and read in onResume, so coming back to the foreground after the splash was
     * stopped moves on to the main screen.
     */
    private var stopped: Boolean = false
    /**
     * Checked and set by goToMain, so a later call, such as an ad close after a skip, does
     * nothing.
     */
    private var jumped: Boolean = false
    private val pendingList = mutableListOf<Any>()
    private var postId: String? = ""
    /**
     * Passed as the last argument of loadSplashAd, so the ad has 3000 ms, or 3 seconds, to arrive.
     */
    private val timeoutMillis = 3000 // Set the timeout, in milliseconds.


    private lateinit var mainActivityClass: Class<Activity>

    override fun getStatusBarMode(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.FullScreen
    }

    private val tag = "SplashAdActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readIntentExtras()
        setupSkipClick()

        // A null or empty post_id, or a VIP user, skips the ad: for example, post_id "" goes
        // straight to goToMain.
        if (!postId.isNullOrEmpty() && !VipInfoCache.isVip()) {
            loadSplashAd()
        } else {
            goToMain()
        }

    }


    private fun goToMain() {
        if (!jumped) {
            jumped = true
            startActivity(Intent(this, mainActivityClass))
            finish()
        }
    }

    private fun setupSkipClick() {
        binding.skipView.setOnClickListener {
            // Navigation comes first. onSplashSkip runs even when an ad callback has already
            // navigated.
            goToMain()
            ActivityNavigator.onSplashSkip(this)
        }

    }

    private fun readIntentExtras() {
        // getString may return null, which routes onCreate to goToMain. A missing extras bundle
        // throws here instead.
        postId = intent.extras!!.getString("post_id")
        mainActivityClass = intent.getSerializableExtra("main_activity") as Class<Activity>
    }

    private fun loadSplashAd() {

        // The height adds the status bar height because the full-screen mode draws over the status
        // bar, and the ad should cover it.
        val screenWidth = DisplayUtils.getScreenWidth(this)
        val screenHeight =
            DisplayUtils.getScreenHeight(this) + StatusBarHelper.getStatusBarHeight(this)

        val mTTAdManager = TTAdSdk.getAdManager()
        // Only assigned on the ad path, so it stays uninitialised when onCreate skips the ad.
        adNativeLoader = mTTAdManager.createAdNative(this)
        val adSlot = AdSlot.Builder()
            .setCodeId(postId)
            .setExpressViewAcceptedSize(
                screenWidth.toFloat(),
                screenHeight.toFloat()
            )
            .build()
        // Add the ad loading logic snippet.
        adNativeLoader.loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {


            // Nothing is shown on load success. The view is attached only once rendering succeeds.
            override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd?) {
            }

            override fun onSplashLoadFail(csjAdError: CSJAdError?) {
                var eventParams = hashMapOf<String, String>()
                eventParams["code"] = csjAdError?.code.toString()
                eventParams["msg"] = csjAdError?.msg.toString()
                // On a load failure the splash leaves for the main screen right away.
                goToMain()
            }

            override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd?) {
                showSplashView(csjSplashAd)
            }

            // A render failure is tracked, then the splash leaves as on a load failure.
            override fun onSplashRenderFail(csjSplashAd: CSJSplashAd?, p1: CSJAdError?) {
                val eventParams = hashMapOf<String, String>()
                // With a null error, ?.code is null and toString() gives the text "null", so both
                // keys are always present in the tracked event.
                eventParams["code"] = p1?.code.toString()
                eventParams["msg"] = p1?.msg.toString()
                AnalyticsUtils.trackEventWithParams("开屏渲染失败", eventParams)
                goToMain()
            }

            private fun showSplashView(csjSplashAd: CSJSplashAd?) {

                // A null ad leaves the container untouched.
                csjSplashAd?.let {
                    it.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                        override fun onSplashAdShow(csjSplashAd: CSJSplashAd) {
                        }

                        override fun onSplashAdClick(csjSplashAd: CSJSplashAd) {
                        }

                        override fun onSplashAdClose(csjSplashAd: CSJSplashAd, i: Int) {
                            // Any close type leads to the main screen.
                            goToMain()
                        }

                    })

                    it.splashView.apply {

                        Transparent.prepareView(this)
                        // Clears the container first, so it holds only the current ad view.
                        binding.splashContainer.removeAllViews()
                        binding.splashContainer.addView(this)
                    }
                }
            }

        }, timeoutMillis)
    }

    /**
     * After returning from onStop, jump to the home page.
     */
    override fun onResume() {
        // stopped only becomes true after onStop, so the first resume at launch does not navigate.
        // Later resumes do.
        if (stopped) goToMain()
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Set after super.onStop(). This is the only place that sets it.
        stopped = true
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
