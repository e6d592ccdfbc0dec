/*
 * Shows a theme Compose screen backed by a Hilt-provided ThemeViewModel, after first offering a
 * warning dialog. The screen's callback finishes the activity.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.R
import com.norbelia.total.viewmodel.ThemeViewModel
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint
import dialog.DialogUtils
import unnamed.ThemeScreen

@AndroidEntryPoint
class AGThemeComposeActivity : Hilt_AGThemeComposeActivity() {

    val viewModel by viewModels<ThemeViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The flag defaults to true, and only the confirm callback stores false, so the dialog
        // appears on every launch until it is confirmed.
        val isFirst = MMKV.defaultMMKV().getBoolean("theme_warn", true)

        if (isFirst) {
            val app_name = getString(R.string.stringId2131952737)
            val mes = getString(R.string.stringId2131952750)

            DialogUtils.showDialog(
                activity = this,
                title = app_name,
                message = mes,
                onConfirm = {
                    MMKV.defaultMMKV().encode("theme_warn", false)
                }
            )

        }

        setContent {
            // The trailing lambda is the screen's exit callback and ends this activity.
            ThemeScreen(viewModel){
                finish()
            }
        }
    }

}
