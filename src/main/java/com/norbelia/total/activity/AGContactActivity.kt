/*
 * Contact screen: once the view binding is inflated and the toolbar is set up, setupViews shows a
 * progress dialog and asks AGContactViewModel for QQ and email details for this package name. On
 * success those details fill two text views. On error a toast appears, and either callback
 * dismisses the dialog. The copy and send-email handlers work from whatever those text views
 * currently display. A menu item opens the feedback screen and closes this one.
 */
package com.norbelia.total.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import com.norbelia.total.R
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.QQWechat
import com.norbelia.total.databinding.ActivityAgcontactBinding
import com.norbelia.total.utils.ActivityNavigator
import com.norbelia.total.utils.AdminParamsCache
import com.norbelia.total.utils.ClipboardHelper
import com.norbelia.total.utils.EmailUtils
import com.norbelia.total.utils.LogUtils
import com.norbelia.total.utils.PackageInfoHelper
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.utils.WebHelper
import com.norbelia.total.viewmodel.AGContactViewModel
import toast.ToastUtils

class AGContactActivity : Hilt_AGContactActivity() {

    /**
     * Assigned in onCreate before setupViews runs; the click handlers reach its views through the
     * ac parameter, so reading it earlier throws as an uninitialised lateinit.
     */
    lateinit var binding: ActivityAgcontactBinding
    // 私有变量
    private val tag = "AGContactActivity"
    val viewModel: AGContactViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content first, because both the toolbar setup
        // and setupViews use its views.
        binding = ActivityAgcontactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ToolbarUtils.setupToolbar(this, R.string.contact_us, binding.agToolbar)
        setupViews()
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.contact_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Feedback opens as its own screen and this activity finishes, so going back from feedback
        // does not return here.
        if (item.itemId == R.id.action_feedback) {
            ActivityNavigator.openFeedback(this)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun getStatusBarMode(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.JustStatusBar
    }

    private fun setupViews() {
        // Dismissed by whichever loadContactInfo callback runs, success or error.
        showProgressDialog()
        // The cached admin parameters may be null; the ?. call then leaves weChatId null, and here
        // it is only logged.
        val adminParams: AdminParams? = AdminParamsCache.getAdminParams()
        val weChatId = adminParams?.pay_wechat_app_id
        LogUtils.logDebug(tag, "weChatId $weChatId")

        // 事件
        binding.wechatServiceBtn.setOnClickListener { view -> onWeChatServiceClick(this, view) }
        viewModel.loadContactInfo(
            this.packageName,
            { qqWechat: QQWechat ->
                dismissProgressDialog()
                binding.qqText.text = qqWechat.qq
                binding.emailText.text = qqWechat.email
            },
            { error: String ->
                dismissProgressDialog()
                ToastUtils.showMessage(error)
            })
        // contact_tips is a format string filled with the app's label.
        binding.tipText.text =
            String.format(resources.getString(R.string.contact_tips),PackageInfoHelper.getAppLabel(this)
            )

        // 事件
        binding.wechatFeedbackBtn.setOnClickListener { view ->
            onWeChatFeedbackClick(this, view) }
        binding.copyQqBtn.setOnClickListener { view ->
            onCopyQqClick(this, view) }
        binding.copyEmailBtn.setOnClickListener  { view ->
            onCopyEmailClick(this, view) }
        // Decided once at setup: the button is GONE, taking no layout space, when EmailUtils
        // reports email is unavailable.
        binding.sendEmailBtn.visibility =if(EmailUtils.isEmailAvailable(this)) View.VISIBLE else View.GONE
        binding.sendEmailBtn.setOnClickListener { view ->
            onSendEmailClick(this, view) }

    }

    private fun onWeChatServiceClick(ac: AGContactActivity, v: View) {
        WebHelper.openUrlInBrowser(
            ac,
            "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER"
        )
    }

    private fun onWeChatFeedbackClick(ac: AGContactActivity, v: View) {
        val appName = PackageInfoHelper.getAppLabel(ac)
        // Copies the app label followed by a fixed question prefix, not any contact detail.
        val text = "$appName 问题："
        ClipboardHelper.copyToClipboard(ac, text)
        ToastUtils.showMessageRes(R.string.copy_success)
    }

    private fun onCopyQqClick(ac: AGContactActivity, v: View) {
        // Reads what the QQ view shows, so before the load succeeds this is the layout's initial
        // text.
        val qq = ac.binding.qqText.text.toString()
        ClipboardHelper.copyToClipboard(ac, qq)
        ToastUtils.showMessageRes(R.string.copy_success)
    }

    private fun onCopyEmailClick(ac: AGContactActivity, v: View) {
        val email = ac.binding.emailText.text.toString()
        ClipboardHelper.copyToClipboard(ac, email)
        ToastUtils.showMessageRes(R.string.copy_success)
    }


    private fun onSendEmailClick(ac: AGContactActivity, v: View) {
        // Same source as the copy button; the subject joins the app label and feedback_subject
        // with one space.
        val email = ac.binding.emailText.text.toString()
        EmailUtils.sendEmail(
            ac,
            email, PackageInfoHelper.getAppLabel(ac) + " " +
                    ac.resources.getString(R.string.feedback_subject)
        )
    }

}
