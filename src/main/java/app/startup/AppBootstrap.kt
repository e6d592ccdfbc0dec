/*
 * Coordinates app start-up. initSdks sets the shared privacy and application state in
 * AppInitializer, then prepares storage, toasts, analytics and language, and calls initUi only
 * when hasAgreedPrivacy() holds. initUi sets up refresh-layout defaults, the updater, ads,
 * logging, permissions, the weather worker and the crash handler, with several choices keyed on
 * AppInitializer.isPrivacyAgreed(). runStartup goes through a rating check into
 * checkStartupStrategy, which picks an ad path from AdConfig and the cached admin startup
 * strategy. addMenuItems, onMenuItemSelected and updateMenuVisibility share the same item ids, so
 * they must change together.
 */
package app.startup

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.R
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.ads.AdConfig
import app.ads.AdsManager
import app.support.CrashHandler
import app.support.SilentLogTree
import app.vip.VipManager
import appservices.AnalyticsHelper
import appservices.AppUpdater
import com.norbelia.total.R.color
import com.norbelia.total.R.id
import com.norbelia.total.R.mipmap
import com.norbelia.total.R.string
import com.norbelia.total.R.style
import com.norbelia.total.activity.base.AGNewSplashActivity
import com.norbelia.total.utils.ActivityHelper
import com.norbelia.total.utils.ActivityNavigator
import com.norbelia.total.utils.AdminParamsCache
import com.norbelia.total.utils.FeatureFlags
import com.norbelia.total.utils.LanguageUtils
import com.norbelia.total.utils.LaunchCounter
import com.norbelia.total.utils.LogUtils
import com.norbelia.total.utils.PieCompatUtils
import com.norbelia.total.utils.UmengChannelUtils
import com.norbelia.total.utils.VipInfoCache
import com.norbelia.total.worker.WeatherWorker
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tencent.mmkv.MMKV
import dialog.VipPromptUtils
import k6.e_2
import payment.PaymentConfig
import permission.PermissionRationale
import timber.log.Timber

/**
 * SDK 初始化、菜单项、广告策略入口。
 */
object AppBootstrap {
    private const val TAG = "Anguo"
    fun showPrivacyDialog(
        appCompatActivity: AppCompatActivity,
        onClickListener: View.OnClickListener? = null
    ) {
        VipPromptUtils.showPrivacyPrompt(appCompatActivity, onClickListener)
    }

    fun runStartup(appCompatActivity: AppCompatActivity) {
        // checkStartupStrategy is passed as the callback, so it runs only when showRatingIfNeeded
        // invokes it, not directly here.
        LaunchCounter.showRatingIfNeeded(appCompatActivity) {
            checkStartupStrategy(appCompatActivity)
        }
    }

    /**
     * 基础初始化；已同意隐私（或 Google 渠道）时继续初始化各 SDK。
     */
    fun initSdks(application: Application, hasClickAgree: Boolean? = null) {
        // A null or false hasClickAgree stores false. The gate below uses hasAgreedPrivacy()
        // instead, so initUi can run while this flag is false.
        AppInitializer.setPrivacyAgreed(hasClickAgree == true)
        AppInitializer.setApplication(application)
        // MMKV is initialized before hasAgreedPrivacy() reads defaultMMKV() further down; moving
        // it later would break that read.
        MMKV.initialize(application)
        Toaster.init(application)
        AnalyticsHelper.preInit(application)
        LaunchCounter.incrementLaunchCount()
        LanguageUtils.applySavedLanguage(application)
        LogUtils.logMessage("sdk init 2")
        if (hasAgreedPrivacy()) {
            LogUtils.logMessage("sdk init 3")
            initUi(application)
        }
    }

     /**
      * Every privacy-dependent choice here reads AppInitializer.isPrivacyAgreed(), which stays
      * false unless initSdks or another setPrivacyAgreed call set it first.
      */
     fun initUi(application: Application) {
        AppInitializer.init(application)
        // The header creator applies color.j and white as primary colours to every refresh layout
        // created afterwards.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout ->
            layout.setPrimaryColorsId(color.j, android.R.color.white)
            MaterialHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, _: RefreshLayout ->
            ClassicsFooter(context).setDrawableSize(20.0f)
        }

        LogUtils.logDebug(TAG, "initUpdate:1 ")
        initUpdate(application)
        LogUtils.logDebug(TAG, "initUpdate:2 ")

        // Posting to the main looper defers ad initialization to a later main-thread message, so
        // it runs after this method returns when initUi is called on the main thread.
        Handler(Looper.getMainLooper()).post {
            AdsManager.initAds(application)
        }
        e_2.f(application)
        if (Build.VERSION.SDK_INT >= 28) {
            PieCompatUtils.init(application)
        }
       UmengChannelUtils.initUmeng(application, AppInitializer.isPrivacyAgreed())
        // With privacy agreed, Timber gets a DebugTree; otherwise SilentLogTree is planted, so the
        // logging setup depends on the flag set before this call.
        if (AppInitializer.isPrivacyAgreed()) {
            Timber.plant(Timber.DebugTree())
        } else {
            Timber.plant(SilentLogTree())
        }
        XXPermissions.setCheckMode(AppInitializer.isPrivacyAgreed())
        XXPermissions.setInterceptor(PermissionRationale())
        WeatherWorker.schedule(application)
        // Installed last, this replaces whatever default uncaught-exception handler was set
        // before, for every thread without its own handler.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(application))
    }

    private fun initUpdate(application: Application) {
        AppUpdater.initXUpdate(application)
    }

    /**
     * Back on the main screen: asks before leaving; on confirm the listener, if any, runs and the
     * activity finishes.
     */
    fun onBackPressed(activity: Activity, listener: View.OnClickListener? = null) {
        // On confirm, the listener runs first, with the window's decor view as its view argument,
        // and only then does the activity finish; no cancel action is given, so cancelling does
        // neither.
        XPopup.Builder(activity)
            .asConfirm(activity.getString(string.exit_dialog_title), activity.getString(string.exit_dialog_content)) {
                listener?.onClick(activity.window.decorView)
                activity.finish()
            }.show()
    }

    /**
     * Closes every activity of the task and ends the process.
     */
    fun exitApp(activity: Activity) {
        activity.finishAffinity()
        // killProcess ends the process right after finishAffinity returns, so finishing activities
        // may not reach their later lifecycle callbacks.
        Process.killProcess(Process.myPid())
    }

    fun hasAgreedPrivacy(): Boolean {
        // Google-platform builds count as agreed without reading storage; other builds read the
        // "agree_privacy" key, which is false when absent.
        return if (UmengChannelUtils.isGooglePlatform()) {
            true
        } else {
            MMKV.defaultMMKV().decodeBool("agree_privacy", false)
        }
    }

    fun addMenuItems(
        context: Context,
        menu: Menu,
        isUpdate: Boolean = true,
        isAbout: Boolean = true,
        isSearch: Boolean = false,
        isVIP: Boolean = true,
        isIntegral: Boolean = true,
        searchHint: String? = null,

        queryListener: androidx.appcompat.widget.SearchView.OnQueryTextListener? = null,
        closeListener: androidx.appcompat.widget.SearchView.OnCloseListener? = null
    ) {

        // The order arguments (VIP 10, integral 11, update 20, about 30, search 40) sort items
        // ascending, so VIP comes before integral, for example, whatever the order of these add
        // calls.
        if (isSearch) {
            menu.add(
                Menu.NONE,
                id.f,
                40,
                string.F3
            ).apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
                val searchView = androidx.appcompat.widget.SearchView(context, null, style.f).apply {
                    setQueryHint(searchHint)
                    setOnQueryTextListener(queryListener)
                    setOnCloseListener(closeListener)
                    // The search icon inside the SearchView is found by the AppCompat id and
                    // replaced with mipmap.e; ?.apply skips this if the view is not found.
                    findViewById<ImageView>(R.id.search_mag_icon)?.apply {
                        setImageResource(mipmap.e)
                    }
                }
                actionView = searchView
            }
        }

        // The VIP entry is added only when payment is enabled and the user is not already VIP.
        if (isVIP && PaymentConfig.isVipEnabled() && !VipInfoCache.isVip()) {
            menu.add(
                Menu.NONE,
                id.g,
                10,
                string.K2
            ).apply {
                setIcon(mipmap.g)
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        }
        if (isIntegral && FeatureFlags.isIntegralEnabled()) {
            menu.add(
                Menu.NONE,
                id.e,
                11,
                string.A1
            ).apply {
                setIcon(mipmap.d)
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        }
        if (isAbout) {
            menu.add(
                Menu.NONE,
                id.c,
                30,
                string.a
            ).apply {
                setIcon(mipmap.a)
                setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
            }
        }
        if (isUpdate) {
            menu.add(
                Menu.NONE,
                id.d,
                20,
                string.w2
            ).apply {
                val moreMenuIcons = listOf(mipmap.c)
                // random() picks one entry from the list; with its single entry this is always
                // mipmap.c.
                setIcon(moreMenuIcons.random()) // 随机选一个
                setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
            }
        }
    }

    /**
     * Handle the standard menu items.
     */
    fun onMenuItemSelected(item: MenuItem, activity: Activity) {
        val itemId = item.itemId
        // Each handled id opens its page and returns; id.f and any other id fall through with no
        // effect.
        when (itemId) {
            id.d -> {
                ActivityNavigator.openMoreFunctions(activity)
                return
            }

            id.g -> {
                ActivityNavigator.openVipPage(activity)
                return
            }

            id.c -> {
                ActivityNavigator.openAbout(activity)
                return
            }

            id.e -> {
                ActivityNavigator.openIntegralSystem(activity)
                return
            }
        }
    }

    /**
     * Update visibility of menu items based on conditions.
     */
    fun updateMenuVisibility(menu: Menu) {
        // Only the VIP and integral items are toggled. VIP visibility here depends only on
        // PaymentConfig.isVipEnabled(), so the isVip() condition used when adding is not checked
        // again.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            when (item.itemId) {
                id.g -> {
                    item.isVisible = PaymentConfig.isVipEnabled()
                }

                id.e -> {
                    item.isVisible = FeatureFlags.isIntegralEnabled()
                }
            }
        }
    }

    /**
     * 启动 AGNewSplashActivity，传入主 Activity 类，并结束当前 Activity。
     */
    fun startSplash(activity: Activity, mainActivity: Class<*>) {
        val intent = Intent(activity, AGNewSplashActivity::class.java)
        // A Class is Serializable, so it goes in as a serializable extra under "main_activity";
        // the current activity then finishes so the splash replaces it.
        intent.putExtra("main_activity", mainActivity)
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * 根据 AdConfig 策略与后台启动策略配置展示广告或完成初始化。
     */
    private fun checkStartupStrategy(
        activity: FragmentActivity
    ) {
        // With the gate enabled, the ad manager gets two callbacks: the first applies
        // ActivityHelper and then initializes VipManager, and the second finishes the activity.
        // The early return skips the startup strategy below.
        if (AdConfig.isGateEnabled()) {
            AdsManager.runWithVipGate(
                activity, {
                    ActivityHelper.apply(activity)
                    VipManager.init(activity)
                },
                {
                    activity.finish()
                }
            )
            return
        }
        VipManager.init(activity)
        ActivityHelper.apply(activity)
        // Strategy 2 or 4 calls AdsManager.onResume, and 3 or 5 shows a rewarded ad; null admin
        // params, a null field or any other value does nothing.
        when (AdminParamsCache.getAdminParams()?.startup_strategy) {
            2, 4 -> AdsManager.onResume(activity)
            3, 5 -> AdsManager.showRewardedAd(activity)
        }
    }

}
