/*
 * Stores admin parameters in MMKV under "ag_net_params" and reads them back as JSON through Gson,
 * returning null when the entry is missing or blank. The two flag checks read the cache again on
 * each call, so they reflect the most recent save.
 */
package com.norbelia.total.utils

import com.norbelia.total.bean.AdminParams
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

object AdminParamsCache {

    fun saveAdminParams(adminParams: AdminParams) {
        MmkvStore.saveObject(
            "ag_net_params",
            adminParams
        )
    }

    fun getAdminParams(): AdminParams? {
        val netParams = MMKV.defaultMMKV().decodeString("ag_net_params") ?: return null
        if (netParams.isEmpty()) {
            return null
        }
        return Gson().fromJson(netParams, AdminParams::class.java)
    }

    fun isAliasListed(): Boolean {
        // A missing alias becomes "", which splits to a single empty element, so the channel
        // matches only if it is itself empty; otherwise "a|b" matches channel "a" or "b" exactly.
        val aliasParams = getAdminParams()?.alias ?: ""
        val split = aliasParams.split("|")
        return if (split.isNotEmpty()) {
            split.contains(UmengChannelUtils.getChannel())
        } else {
            false
        }
    }

    fun isIntegralSwitchOn(): Boolean {
        return getAdminParams()?.integral_switch == 1
    }

}
