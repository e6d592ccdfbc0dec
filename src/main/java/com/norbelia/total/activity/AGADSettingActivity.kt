/*
 * Shows a switch for ad shielding whose checked state is the inverse of the stored "ad_shield"
 * flag, so checked means ads are not shielded. onCreate reads the flag once from the default MMKV
 * store into a local variable. The switch listener and the row click handler both update that
 * variable, and each change is passed to AdsManager.setAdShield. Turning shielding on from the row
 * goes through a confirmation popup, while turning it off happens at once.
 */
package com.norbelia.total.activity

import android.os.Bundle
import app.ads.AdsManager
import com.norbelia.total.R
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.databinding.ActivityAgadsettingBinding
import com.norbelia.total.utils.ToolbarUtils
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint
import com.lxj.xpopup.XPopup

@AndroidEntryPoint
class AGADSettingActivity : Hilt_AGADSettingActivity() {

    private val tag = "AGADSettingActivity"

    private lateinit var binding : ActivityAgadsettingBinding

    companion object{
        // 取消时不做处理
        private fun onDialogCancelled(){

        }
    }


    override fun getStatusBarMode(): ActionBarAndStatusBar {
        return ActionBarAndStatusBar.JustStatusBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAgadsettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ToolbarUtils.setupToolbar(this, R.string.ad_setting, binding.agToolbar)


        val agMMKV = MMKV.defaultMMKV()
        var adShield = agMMKV.decodeBool("ad_shield", false)
        // Set before the listener is attached, so restoring the saved state does not call
        // AdsManager.
        binding.switchAdShield.isChecked = !adShield
        binding.switchAdShield.setOnCheckedChangeListener { _, isChecked ->
            adShield = !isChecked
            AdsManager.setAdShield(!isChecked)
        }

        binding.adShieldItem.setOnClickListener {
            // Shielding is currently off, so ask first; only the confirm callback turns it on, and
            // cancelling leaves everything unchanged.
            if (!adShield){
                XPopup.Builder(this)
                    .asConfirm(getString(R.string.ad_shield_dialog_title),
                        getString(R.string.ad_shield_dialog_message),
                        getString(R.string.ad_shield_dialog_cancel),
                        getString(R.string.ad_shield_dialog_confirm),
                        {
                            binding.switchAdShield.isChecked = false
                            AdsManager.setAdShield(true)
                            adShield = true

                        },
                        { onDialogCancelled() },
                        false
                    )
                    .show()
            } else{
                binding.switchAdShield.isChecked = true
                AdsManager.setAdShield(false)
                adShield = false
            }
        }



    }
}
