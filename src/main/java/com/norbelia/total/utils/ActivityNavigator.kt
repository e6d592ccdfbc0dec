/*
 * Collects stateless, one-call helpers that build intents for the app's screens and start them,
 * plus a few confirm dialogs and update checks. Callers pass a context and optional values, and
 * the helpers put those values into extras under fixed string keys. The object holds no fields, so
 * calls are independent and can come in any order. openFeedback and showReportDialog both go
 * through createFeedbackIntent, and openProjectPage goes through openWebPage. Most openers call
 * startActivity directly, so a failed start throws to the caller; openAbout and openAppStore are
 * the exceptions.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.norbelia.total.R
import com.norbelia.total.activity.AGADSettingActivity
import com.norbelia.total.activity.AGAboutActivity
import com.norbelia.total.activity.AGContactActivity
import com.norbelia.total.activity.AGDebugActivity
import com.norbelia.total.activity.AGFeedBackActivity
import com.norbelia.total.activity.AGLanguageComposeActivity
import com.norbelia.total.activity.AGMarketActivity
import com.norbelia.total.activity.AGMoreFunctionActivity
import com.norbelia.total.activity.AGThemeComposeActivity
import com.norbelia.total.activity.ShowTextActivity
import com.norbelia.total.activity.VipOpenActivity
import com.norbelia.total.activity.WebViewActivity
import com.norbelia.total.activity.integral.ExchangeVipActivity
import com.norbelia.total.activity.integral.IntegralActivity
import com.norbelia.total.activity.integral.IntegralSystemActivity
import com.norbelia.total.activity.integral.WithdrawHistoryActivity
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.viewmodel.AGViewModel
import com.lxj.xpopup.XPopup
import app.startup.AppBootstrap
import config.PackUtils
import content.CopyContent
import toast.ToastUtils

object ActivityNavigator {


    /**
     * Returns silently when PackUtils.isDebugEnabled() is false, so the caller gets no sign that
     * nothing opened.
     */
    fun openDebugPage(context: Context) {
        if (!PackUtils.isDebugEnabled()) {
            return
        }

        val intent = Intent(context, AGDebugActivity::class.java)
        context.startActivity(intent)

    }

    /**
     * These plain openers add no extras and pass the context straight to startActivity. An
     * activity that cannot be resolved surfaces as an exception in the caller.
     */
    fun openIntegralPage(context: Context) {
        val intent = Intent(context, IntegralActivity::class.java)
        context.startActivity(intent)
    }

    fun openWithdrawHistory(context: Context) {
        val intent = Intent(context, WithdrawHistoryActivity::class.java)
        context.startActivity(intent)
    }

    fun openIntegralSystem(context: Context) {
        val intent = Intent(context, IntegralSystemActivity::class.java)
        context.startActivity(intent)
    }

    fun openExchangeVip(context: Context) {
        val intent = Intent(context, ExchangeVipActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Targets the same activity as openVipPage but sends no "jumps_vip_look_ad" extra; openVipPage
     * always sets it, to false by default.
     */
    fun openVipOpen(context: Context) {
        val intent = Intent(context, VipOpenActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Copies first, then shows the confirmation toast. Its only caller is the confirm callback in
     * showConfirmDialog, so the clipboard already holds the text when sharing starts.
     */
    private fun copyShareText(context: Activity) {
        ClipboardHelper.copyToClipboard(context, CopyContent.getText())
        ToastUtils.showText(context.getString(R.string.stringId2131951863))
    }

    /**
     * Returns true only if startActivity returned without throwing, and returns false without
     * trying when either argument is null. The specific catches sit before the general one, but
     * each prints the stack trace and returns false, so callers cannot tell the failures apart.
     * For example, an intent naming an activity that no app provides throws
     * ActivityNotFoundException and yields false.
     */
    fun startActivitySafely(context: Context?, intent: Intent?): Boolean {
        if (context == null || intent == null) {
            return false
        }

        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            false
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Makes a new AppUpdater on each call and hands all of the work to checkForUpdate, so nothing
     * carries over between calls.
     */
    fun showAdminDialog(activity: Activity, agAdminParams: AdminParams) {
        AppUpdater().checkForUpdate(activity, agAdminParams)
    }

    fun openMoreFunctions(activity: Activity) {
        activity.startActivity(Intent(activity, AGMoreFunctionActivity::class.java))
    }

    /**
     * With the defaults, the form gets empty strings, the category "意见反馈" and no image
     * requirement. showReportDialog overrides the category and the image flag.
     */
    fun openFeedback(
        context: Context,
        content: String = "",
        title: String = "",
        desc: String = "",
        contentHint: String = "",
        category: String = "意见反馈",
        requireImage: Boolean = false,
    ) {
        context.startActivity(createFeedbackIntent(context, content, title, desc, contentHint, category, requireImage))
    }

    /** The feedback form's intent, for a caller that starts it for a result. */
    fun createFeedbackIntent(
        context: Context, content: String, title: String, desc: String, contentHint: String, category: String,
        requireImage: Boolean,
    ): Intent {
        // All six extras are always put, even when empty. The boolean uses the key
        // "isRequireImage", not the parameter name.
        val intent = Intent(context, AGFeedBackActivity::class.java)
        intent.putExtra("content", content)
        intent.putExtra("contentHint", contentHint)
        intent.putExtra("title", title)
        intent.putExtra("desc", desc)
        intent.putExtra("category", category)
        intent.putExtra("isRequireImage", requireImage)
        return intent
    }

    /** The maker's project page, in the app's web page. */
    fun openProjectPage(activity: Activity) =
        openWebPage(activity, "https://docs.vendor.example/web/", activity.getString(R.string.project_page))

    /**
     * The package defaults to this app's own. The market: scheme needs an installed app that
     * handles it; without one, startActivity throws, and the catch shows a toast instead of
     * crashing. FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity Context.
     */
    fun openAppStore(context: Context, packageName: String = context.packageName) {
        try {
            val uri = Uri.parse("market://details?id=$packageName")
            val marketIntent = Intent(Intent.ACTION_VIEW, uri).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(marketIntent)
        } catch (e: Exception) {
            ToastUtils.showTextRes(R.string.stringId2131952512)
            e.printStackTrace()
        }
    }

    /**
     * A null name gives false at once. For an unknown package, getPackageInfo throws
     * NameNotFoundException, which becomes null and so false. Any other exception propagates.
     */
    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        if (packageName == null) {
            return false
        }
        val packageInfo = try {
            context.packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
        return packageInfo != null
    }

    fun openMarketPage(activity: Activity) {
        activity.startActivity(Intent(activity, AGMarketActivity::class.java))
    }

    /**
     * The only screen opener routed through startActivitySafely. Its Boolean result is discarded,
     * so a failed start stays silent.
     */
    fun openAbout(context: Activity) {
        startActivitySafely(context, Intent(context, AGAboutActivity::class.java))
    }

    fun openAdSettings(activity: Activity) {
        activity.startActivity(Intent(activity, AGADSettingActivity::class.java))
    }

    /**
     * Leaves the app through WebHelper's browser path, unlike openWebPage, which stays in the
     * in-app WebViewActivity.
     */
    fun openAppGalleryDetail(context: Context) {
        WebHelper.openUrlInBrowser(
            context,
            "https://appgallery.huawei.com/tab/appdetailCommon%7CYOUR_APP_ID%7Cautomore%7Cdoublecolumncardwithstar%7C903428",
        )
    }

    fun openContact(activity: Activity) {
        activity.startActivity(Intent(activity, AGContactActivity::class.java))
    }

    fun openLanguageSettings(context: Context) {
        context.startActivity(Intent(context, AGLanguageComposeActivity::class.java))
    }

    /**
     * Like showAdminDialog, this builds a fresh AppUpdater per call and delegates everything to
     * it.
     */
    fun showPackageDialog(activity: Activity, packageName: String, agViewModel: AGViewModel) {
        AppUpdater().checkServerUpdate(activity, packageName, agViewModel)
    }

    /**
     * start ShowTextActivity
     */
    fun showTextPage(activity: Activity, subText: String, content: String, insertId: Boolean = false) {
        // Uses the same "show_insert_id" key as openWebPage, with the same false default.
        val intent = Intent(activity, ShowTextActivity::class.java).apply {
            putExtra("text", content)
            putExtra("sub_text", subText)
            putExtra("show_insert_id", insertId)
        }
        activity.startActivity(intent)
    }

    fun openThemeSettings(activity: Activity) {
        activity.startActivity(Intent(activity, AGThemeComposeActivity::class.java))
    }

    fun openVipPage(activity: Activity, jumpsVipLookAd: Boolean = false) {
        val intent = Intent(activity, VipOpenActivity::class.java).apply {
            putExtra("jumps_vip_look_ad", jumpsVipLookAd)
        }
        activity.startActivity(intent)
    }

    /**
     * start WebViewActivity
     */
    fun openWebPage(context: Context, url: String, title: String, insertId: Boolean = false) {
        val intent = Intent(context, WebViewActivity::class.java).apply {
            putExtra("title", title)
            putExtra("url", url)
            putExtra("show_insert_id", insertId)
        }
        context.startActivity(intent)
    }

    /**
     * Reuses the feedback form with empty content, the category "举报投诉" and an image required. The
     * title and description come from string resources.
     */
    fun showReportDialog(context: Context) {
        val title = context.getString(R.string.stringId2131952622)
        val desc = context.getString(R.string.stringId2131952623)
        val contentHint = context.getString(R.string.stringId2131952623)
        openFeedback(
            context,
            "",
            title,
            desc,
            contentHint,
            "举报投诉",
            true,
        )
    }

    /**
     * Sharing waits for the user: only the confirm callback runs ShareUtils.share.
     */
    fun showConfirmDialog(context: Activity) {
        // The trailing lambda is the confirm listener, so copying and sharing run only after the
        // user confirms. Copying comes first, so the text is on the clipboard before the share
        // step.
        XPopup.Builder(context)
            .asConfirm(
                context.resources.getString(R.string.stringId2131951861),
                context.resources.getString(R.string.stringId2131951862),
            ) {
                copyShareText(context)
                ShareUtils.share(context)
            }
            .show()
    }

    /**
     * Tells the user the app must restart (after the trial VIP is granted); OK closes the app.
     */
    fun showExitDialog(activity: Activity) {
        // The exit call sits only in the confirm lambda, so the dialog by itself never closes the
        // app.
        XPopup.Builder(activity)
            .asConfirm(
                activity.getString(R.string.restart_dialog_title),
                activity.getString(R.string.restart_dialog_content),
            ) { AppBootstrap.exitApp(activity) }
            .show()
    }

    /**
     * Records that the user skipped a splash ad.
     */
    fun onSplashSkip(activity: Activity) {
        // Sends only the event name "splash_skip", with no data taken from the activity.
        AnalyticsUtils.trackEvent("splash_skip")
    }


}
