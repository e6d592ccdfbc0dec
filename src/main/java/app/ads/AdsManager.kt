/*
 * Decides whether and where ads appear, then hands display to AdController. Most entry points
 * check the same gates in turn: a local VIP flag, a non-empty app-open ad id from AdConfig, and
 * AdConfig's block flag. currentMode holds the network choice, set through setGroMoreMode, which
 * initAds calls, and read by getMode. launchNext routes a launching activity either to an ad
 * splash activity or straight to the main activity.
 */
package app.ads

import admode.AdMode
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.vip.VipManager
import appservices.AdController
import com.norbelia.total.utils.ActivityNavigator
import com.norbelia.total.utils.AdminParamsCache
import com.norbelia.total.utils.LogUtils
import com.norbelia.total.utils.UmengChannelUtils
import com.norbelia.total.utils.VipInfoCache
import com.tencent.mmkv.MMKV
import dialog.LoginGuard

object AdsManager {
    private var currentMode = AdMode.GroMore
    /**
     * Local VIP runs doSomeThing at once. Otherwise the trial status is queried; if already
     * claimed the action runs, else the user must log in, the trial is granted, the action runs
     * and an exit dialog appears. onFinish goes to both the query and login steps.
     */
    fun runWithVipGate(
        activity: FragmentActivity,
        doSomeThing: () -> Unit,
        onFinish: () -> Unit
    ) {
        if (VipInfoCache.isVip()) {
            doSomeThing.invoke()
            return
        }

        val onSuccess = { hasClaimedFreeVipInHuawei: Boolean ->
            LogUtils.logDebug(
                "ExampleAds",
                "hasClaimedFreeVip $hasClaimedFreeVipInHuawei"
            )
            // 本地是非 vip  如果此期权已申请，则直接去领取
            if (hasClaimedFreeVipInHuawei) {
                doSomeThing.invoke()
            } else {
                // 如果没有，先去登录以奖励vip
                LoginGuard.requireLogin(
                    activity, {
                        VipManager.grantHuaweiTrialVip(
                            activity,
                            onSuccess = {
                                doSomeThing.invoke()
                                // 弹窗提示用户重启APP
                                ActivityNavigator.showExitDialog(activity)
                            }
                        )
                    },
                    onFinish = onFinish
                )
            }
        }
        VipManager.queryHuaweiOneDayVip(onSuccess, onFinish)
    }


    /**
     * Divides by 100000 in total: 250000.0 micros gives 2.5.
     */
    fun microsToUnits(micros: Double): Double {
        return micros / 1000.0 / 100.0
    }

    /**
     * 是否启用广告
     */
    fun isAdEnabled(): Boolean {
        // Enabled means only that an app-open ad id exists; VIP status and the block flag are not
        // considered here.
        return hasAdId()
    }


    // 公开方法用于初始化AdController
    fun initAds(context: Context) {
        if (!hasAdId()) {
            return
        }
        if (AdConfig.isAdBlocked()) {
            return
        }
        // 初始的时候 需要检查一下我们的配置
        val isChina =
            !UmengChannelUtils.isGooglePlatform() && !UmengChannelUtils.isSamsungPlatform()
        // A stored "isChina" value wins over the channel check, which is only the default when
        // nothing is stored; true selects GroMore, false AdMob.
        setGroMoreMode(MMKV.defaultMMKV().decodeBool("isChina", isChina))
        AdController.init(context)
    }

    fun onResume(activity: FragmentActivity) {
        // 如果已经vip用户了，无需广告
        if (VipInfoCache.isVip()) {
            return
        }
        if (!hasAdId()) {
            return
        }
        if (AdConfig.isAdBlocked()) {
            return
        }
        // Runs on every resume, so each time a non-VIP activity resumes with ads configured, a
        // full-screen ad load is requested.
        AdController.loadFullScreenAd(activity)
    }

    private fun getSplashAdId(): String? {
        // 如果已经vip用户了，无需广告
        if (VipInfoCache.isVip()) {
            return null
        }
        if (!hasAdId()) return null

        if (AdConfig.isAdBlocked()) {
            return null
        }
        return AdConfig.getSplashAdId()
    }

    /**
     * 判断广告是否可用
     */
    fun hasAdId(): Boolean {
        // The app-open id acts as the switch for isAdEnabled, initAds, onResume, setAdShield and
        // the rewarded and splash paths.
        return AdConfig.getAppOpenAdId() != ""
    }

    fun showBanner(activity: FragmentActivity, flad: FrameLayout, marginDp: Int = 0) {
        // 如果已经vip用户了，无需广告
        if (VipInfoCache.isVip()) {
            return
        }
        if (AdConfig.isAdBlocked()) {
            return
        }
        AdController.showBannerAd(activity, flad, marginDp);

    }


    fun setAdShield(isChecked: Boolean) {
        // 当开关状态变化时，更新MMKV中的设置
        MMKV.defaultMMKV().encode("ad_shield", isChecked)

        if (!hasAdId()) {
            return
        }
        // 在开关发生变化时，调用AdController的setAdAllowed方法
        if (AdConfig.isAdBlocked()) {
            return
        }
        AdController.setAdAllowed(isChecked);
    }

    fun setGroMoreMode(isGroMore: Boolean) {
        if (isGroMore) {
            currentMode = AdMode.GroMore;
        } else {
            currentMode = AdMode.Admob;
        }
        LogUtils.logDebug("ExampleAds", "当前广告模式：" + currentMode);
    }

    fun getMode(): AdMode {
        return currentMode;
    }

    fun showRewardedAd(context: Activity, isCheckVip: Boolean = true, doSomeThing: (Int) -> Unit = {}) {
        // 如果已经vip用户了，无需广告
        if (isCheckVip&&VipInfoCache.isVip()) {
            // VIP users, a missing id and a block all get doSomeThing(0), no reward. isCheckVip =
            // false shows ads to VIP users too.
            doSomeThing.invoke(0)
            return
        }
        if (!hasAdId()) {
            doSomeThing.invoke(0)
            return
        }
        if (AdConfig.isAdBlocked()) {
            doSomeThing.invoke(0)
            return
        }
        AdController.showRewardedAd(context, doSomeThing)

    }


    fun launchNext(context: Activity, mainActivity: Class<*>) {
        val adId = getSplashAdId()
        val strategy = AdminParamsCache.getAdminParams()?.startup_strategy
        var myStartUpStrategy = strategy
        // Strategy 6 picks 1, 2 or 3 at random and 7 picks 2 or 3; other values, including null,
        // pass through unchanged.
        if (strategy == 6) {
            val list: Array<Int> = arrayOf(1, 2, 3)
            val randomElement = list.random()
            myStartUpStrategy = randomElement
        } else if (strategy == 7) {
            val list: Array<Int> = arrayOf(2, 3)
            val randomElement = list.random()
            myStartUpStrategy = randomElement
        }

        val splashActivityClass = getSplashActivityClass()
        // The splash screen is used only when a splash class and a non-empty id exist and the
        // strategy is 1, 4 or 5, so 7 never shows it and 6 does in about a third of launches.
        val intent = if (splashActivityClass != null && !adId.isNullOrEmpty() && (myStartUpStrategy == 1 || myStartUpStrategy==4 ||myStartUpStrategy==5 )) {
            LogUtils.logDebug("ExampleAds", "去广告页面")
            Intent(context, splashActivityClass).putExtra("post_id", adId)
                .putExtra("main_activity", mainActivity)
        } else {
            LogUtils.logDebug("ExampleAds", "去主页")
            Intent(context, mainActivity)
        }
        context.startActivity(intent)
        // No transition animation plays, and finish removes the launching activity, so back does
        // not return to it.
        context.overridePendingTransition(0, 0)
        context.finish()
    }

    private fun getSplashActivityClass(): Class<*>? {
        if (VipInfoCache.isVip()) {
            return null
        }
        if (!hasAdId()) {
            LogUtils.logDebug("ExampleAds", "Splash 广告id没有配置")
            return null
        }

        if (AdConfig.isAdBlocked()) {
            return null
        }
        return AdController.getAdClass()
    }


}
