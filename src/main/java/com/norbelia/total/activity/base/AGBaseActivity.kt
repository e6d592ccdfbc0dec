/*
 * Base activity that picks the window theme and status bar handling from the mode returned by
 * getStatusBarMode, keeps one reusable loading dialog, and rebuilds itself when a language-change
 * event arrives on the default EventBus. The mode is read in onCreate, before super.onCreate, to
 * set theme and bar look, and again in every onStart to set how content fits system windows.
 * EventBus registration spans onCreate to onDestroy.
 */
package com.norbelia.total.activity.base

import appservices.AnalyticsHelper
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.norbelia.total.R
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.EventbusParam
import com.norbelia.total.utils.StatusBarHelper
import dialog.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import statusbar.applyTranslucentStatusBar

open class AGBaseActivity : AppCompatActivity() {

    private val tag = AGBaseActivity::class.java.simpleName
    /**
     * At most one dialog is held; while it is showing, the show methods reuse it instead of
     * opening another.
     */
    private var progressDialog: LoadingDialog? = null

    // Default status bar mode. Subclasses may override [getStatusBarMode] to change.
    private val defaultStatusBarMode: ActionBarAndStatusBar = ActionBarAndStatusBar.JustStatusBar

    /**
     * Read in both onCreate and onStart, so an override should return the same value each time.
     */
    open fun getStatusBarMode(): ActionBarAndStatusBar = defaultStatusBarMode

    /**
     * Must run before super.onCreate so setTheme applies before any view is inflated;
     * TransStatusBar keeps the current theme.
     */
    private fun applyThemeForMode(mode: ActionBarAndStatusBar) {
        when (mode) {
            ActionBarAndStatusBar.JustStatusBar -> {
                // 没有ActionBar，做一点透明状态栏的操作
                setTheme(R.style.Theme_NoActionBar)
                StatusBarHelper.setTransparentStatusBar(this)
            }

            ActionBarAndStatusBar.FullScreen -> {
                // 全屏
                setTheme(R.style.Theme_Fullscreen)
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                window.statusBarColor = android.graphics.Color.TRANSPARENT
            }

            ActionBarAndStatusBar.WhiteActionBar -> {
                // 白色的ActionBar
                setTheme(R.style.Theme_White)
                StatusBarHelper.setTransparentStatusBar(this)
            }
            ActionBarAndStatusBar.TransStatusBar -> {
                applyTranslucentStatusBar(window, window.decorView.findViewById<View>(android.R.id.content))
            }

            else -> {}
        }
    }

    /**
     * Runs from onStart, after a subclass's onCreate has set the content view; FullScreen passes
     * false where the other two modes use the default.
     */
    private fun applyStatusBarMode(mode: ActionBarAndStatusBar) {
        when (mode) {
            ActionBarAndStatusBar.JustStatusBar -> {
                // 在这里做一些UI 适配
                StatusBarHelper.setContentFitsSystemWindows(this)
            }

            ActionBarAndStatusBar.WhiteActionBar -> {
                // 白色的状态栏
                StatusBarHelper.setContentFitsSystemWindows(this)
            }

            ActionBarAndStatusBar.FullScreen -> {
                StatusBarHelper.setContentFitsSystemWindows(this, false)
            }

            else -> {}
        }
    }

    /**
     * Also runs while the activity is finishing, so onDestroy closes a dialog still showing. The
     * reference is cleared only when a showing dialog is dismissed.
     */
    open fun dismissProgressDialog() {
        // 获取当前设置的进度条对话框实例
        val dialog = progressDialog
        // 检查对话框是否非空且正在显示
        if (dialog != null && dialog.isShowing) {
            // 关闭正在显示的对话框
            dialog.dismiss()
            // 释放对话框资源（引用置为null）, 避免内存泄漏
            progressDialog = null
        }
    }

    open fun showProgressDialog() {
        showProgressDialogMessage(null)
    }

    open fun showProgressDialogRes(resId: Int) {
        showProgressDialogMessage(getString(resId))
    }

    /**
     * While a dialog is showing only its text changes; TextUtils.equals treats two nulls as equal,
     * so an unchanged message returns early. Example: showing "Loading", then calling with
     * "Saving", updates the same TextView. A held but hidden dialog is replaced.
     */
    open fun showProgressDialogMessage(message: String?) {
        // 判断当前的dialog 是否显示中
        if (progressDialog != null && progressDialog!!.isShowing) {
            // 取出当前的view 然后获取TextView 进行刷新即可
            val tvContent = progressDialog?.findViewById<TextView>(R.id.tv_loading_message)
            if (TextUtils.equals(tvContent?.text, message)) {
                return
            }
            tvContent?.text = message
            tvContent?.invalidate()
            tvContent?.requestLayout()
            return
        }
        progressDialog = LoadingDialog.Builder(this)
            .setMessage(message)
            .create()
        progressDialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        applyThemeForMode(getStatusBarMode())
        super.onCreate(savedInstanceState)
        // EventBus refuses to register a class with no @Subscribe method, so onLanguageChanged is
        // what lets this call succeed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissProgressDialog()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onLanguageChanged(msg: EventbusParam.LanguageChanged) {
        // Rebuilds the activity so resources reload in the new language; onDestroy unregisters
        // this instance and the new one registers again.
        recreate()
    }

    override fun onPause() {
        super.onPause()
        AnalyticsHelper.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsHelper.onResume(this)
    }

    override fun onStart() {
        super.onStart()
        applyStatusBarMode(getStatusBarMode())
    }
}
