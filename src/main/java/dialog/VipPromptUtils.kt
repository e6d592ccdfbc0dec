package dialog

import android.app.AlertDialog
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.ads.AdsManager
import com.lxj.xpopup.XPopup
import com.norbelia.total.R
import payment.PaymentConfig
import splash.SplashListener

/**
 * Prompts before a VIP feature, and the privacy prompt.
 */
object VipPromptUtils {

    /**
     * Offers VIP, or an ad when ads are on. Closing the prompt reports onClose; getDensity is how far
     * the screen behind dims.
     */
    fun showVipPrompt(activity: FragmentActivity, listener: SplashListener) {
        val builder = AlertDialog.Builder(activity)
            .setMessage(R.string.vip_prompt_message)
            .setPositiveButton(R.string.vip_prompt_open_vip) { _, _ -> PaymentConfig.openPayment(activity) }
            .setOnCancelListener { listener.onClose() }
        if (AdsManager.isAdEnabled()) builder.setNegativeButton(R.string.vip_prompt_watch_ad) { _, _ -> listener.onShowAd() }
        builder.show().window?.setDimAmount(listener.getDensity())
    }

    /** The privacy prompt; OK hands on to the listener. */
    fun showPrivacyPrompt(activity: AppCompatActivity, listener: View.OnClickListener?) {
        XPopup.Builder(activity)
            .asConfirm(activity.getString(R.string.privacy_dialog_title), activity.getString(R.string.privacy_dialog_content)) {
                listener?.onClick(activity.window.decorView)
            }.show()
    }
}
