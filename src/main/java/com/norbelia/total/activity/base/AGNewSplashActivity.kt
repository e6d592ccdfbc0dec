/*
 * Launch screen in full-screen mode that animates the app icon, shows the app label, then routes
 * to the next screen. The target activity class arrives in the launching intent and is kept in
 * mMainActivity; routing starts straight from onCreate, while the animation still runs.
 */
package com.norbelia.total.activity.base

import app.ads.AdsManager
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import app.startup.AppBootstrap
import com.norbelia.total.R
import com.norbelia.total.activity.PolicyAgreementActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.utils.PackageInfoHelper
import com.norbelia.total.utils.VipInfoCache
import dagger.hilt.android.AndroidEntryPoint

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class AGNewSplashActivity : Hilt_AGNewSplashActivity() {
    private val tag = "AGSplashActivity"
    private lateinit var mMainActivity: Class<*>

    override fun getStatusBarMode(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.FullScreen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before startSplashAnimation looks up its views.
        setContentView(R.layout.activity_splash)

        startSplashAnimation()
        initMainActivity()
    }

    private fun startSplashAnimation() {
        val appName = findViewById<TextView>(R.id.tv_app_name)
        val ivIcon = findViewById<ImageView>(R.id.iv_icon)
        appName?.text = PackageInfoHelper.getAppLabel(this)
        val animatorSet = AnimatorSet()
        // Icon scale and alpha each grow from half to full together over 1000 ms, slowing toward
        // the end.
        val animatorX = ObjectAnimator.ofFloat(ivIcon, "scaleX", 0.5f, 1.0f)
        val animatorAlpha = ObjectAnimator.ofFloat(ivIcon, "alpha", 0.5f, 1.0f)
        val animatorY = ObjectAnimator.ofFloat(ivIcon, "scaleY", 0.5f, 1.0f)
        animatorSet.setDuration(1000)
        animatorSet.setInterpolator(DecelerateInterpolator())
        animatorSet.playTogether(animatorAlpha, animatorX, animatorY)
        animatorSet.start()
    }

    private fun initMainActivity() {
        // The launching intent must carry a Class under "main_activity"; a missing extra makes the
        // non-null cast throw.
        val mClazz = intent.getSerializableExtra("main_activity")
        setMainActivity(mClazz as Class<*>)
        navigateNextScreen()
    }

    /**
     * Order matters: privacy consent is checked first and passes the target class on to
     * PolicyAgreementActivity, VIP users go straight to the target, and all other users go through
     * AdsManager. The first two branches finish this activity.
     */
    private fun navigateNextScreen() {
        if (!AppBootstrap.hasAgreedPrivacy()) {
            val intent = Intent(this, PolicyAgreementActivity::class.java)
            intent.putExtra("main_activity", getMainActivity())
            startActivity(intent)
            finish()
            return
        }

        if (VipInfoCache.isVip()) {
            startActivity(
                Intent(this, getMainActivity())
            )
            finish()
            return
        }

        // This branch does not call finish here.
        AdsManager.launchNext(this, getMainActivity())
    }

    fun getMainActivity(): Class<*> {
        return mMainActivity
    }

    fun setMainActivity(mainActivity: Class<*>) {
        mMainActivity = mainActivity
    }
}
