/*
 * Counts app launches in MMKV under "launchCount", capped at 10, and shows a rating prompt once,
 * when the count reads 5. showRatingIfNeeded hands control back through the caller's onAfter,
 * either directly or from one of the dialog callbacks.
 */
package com.norbelia.total.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.R
import com.tencent.mmkv.MMKV
import dialog.DialogUtils

object LaunchCounter {

    private fun showRatingDialog(context: Context, onAfter: () -> Unit) {
        DialogUtils.showConfirmDialog(
            context,
            R.drawable.rating_dialog_icon,
            context.getString(R.string.stringId2131952048),
            context.getString(R.string.stringId2131952049),
            context.getString(android.R.string.ok),
            { onAfter.invoke() },
        ) {
            // Both dialog callbacks end in onAfter; this one opens the app store first.
            ActivityNavigator.openAppStore(context)
            onAfter.invoke()
        }
    }

    /**
     * 启动次数 +1，超过 10 次不再增长
     */
    fun incrementLaunchCount() {
        val mmkv = MMKV.defaultMMKV()
        val count = mmkv.getInt("launchCount", 0)
        if (count < 10) {
            mmkv.putInt("launchCount", count + 1)
        }
    }

    /**
     * 启动次数恰好为 5 次时弹出评分对话框，之后只弹一次。
     *
     * @param activity 当前 Activity（FragmentActivity）
     * @param onAfter  弹窗操作完成后（或无需弹窗时）回调
     */

    fun showRatingIfNeeded(activity: FragmentActivity, onAfter: () -> Unit) {
        val count = MMKV.defaultMMKV().getInt("launchCount", 0)
        // Only the exact value 5 shows the dialog. The increment below moves the count to 6, so
        // later calls skip it.
        if (count == 5) {
            showRatingDialog(activity) {
                onAfter.invoke()
            }
            incrementLaunchCount()
        } else {
            onAfter.invoke()
        }
    }

}
