package com.norbelia.total.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import app.startup.AppBootstrap
import app.startup.AppInitializer
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.tencent.mmkv.MMKV

/**
 * First run: the privacy agreement. Agree stores the consent that AppBootstrap.hasAgreedPrivacy
 * reads, starts the SDKs that wait for it (MyApp's start has counted this launch already) and goes
 * on to the extra "main_activity"; decline leaves.
 */
class PolicyAgreementActivity : AGBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_policy_agreement)
        findViewById<Button>(R.id.btn_agree)?.setOnClickListener { agree() }
        findViewById<Button>(R.id.btn_disagree)?.setOnClickListener { finish() }
    }

    private fun agree() {
        MMKV.defaultMMKV().encode("agree_privacy", true)
        AppInitializer.setPrivacyAgreed(true)
        AppBootstrap.initUi(application)
        val main = intent.getSerializableExtra("main_activity") as Class<*>
        startActivity(Intent(this, main))
        finish()
    }
}
