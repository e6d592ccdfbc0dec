/*
 * Caches VIP info as JSON in MMKV under "vip_info" and answers VIP queries from that cache. It
 * also builds localized status text for status codes 1 to 5. When no VIP info is cached, both
 * isVip and isPermanentVip report false.
 */
package com.norbelia.total.utils

import android.content.Context
import com.norbelia.total.R
import com.norbelia.total.bean.VIPInfo
import com.tencent.mmkv.MMKV

object VipInfoCache {
    fun buildVipTip(context: Context, vipStatus: Int, tips: String): String {
        // For tips "Renew" and status 2, the result is "Renew-", then the status 2 text, then "vip
        // ", then the suffix string.
        val str = tips + "-" + getVipStatusText(context, vipStatus) + "vip " + context.resources.getString(
            R.string.vip_tip_suffix
        )
        return str
    }

    fun saveVipInfo(vipStatus: VIPInfo) {
        val json = JsonUtils.toJson2(vipStatus)
        MMKV.defaultMMKV().encode("vip_info", json)
    }

    fun getVipStatusText(context: Context, vipStatus: Int): String {
        when (vipStatus) {
            1 -> return context.resources.getString(R.string.vip_status_1)
            2 -> return context.resources.getString(R.string.vip_status_2)
            3 -> return context.resources.getString(R.string.vip_status_3)
            4 -> return context.resources.getString(R.string.vip_status_4)
            5 -> return context.resources.getString(R.string.vip_status_5)
        }

        // Codes outside 1 to 5 return this fixed literal instead of a localized resource.
        return "没处理的情况"
    }

    fun isPermanentVip(): Boolean {
        val vipInfo = getVipInfo()
        var permanentVip = false
        if (vipInfo != null) {
            permanentVip = vipInfo.permanent_vip
        }
        return permanentVip
    }

    private fun getVipInfo(): VIPInfo? {
        val vipInfo = MMKV.defaultMMKV().decodeString("vip_info", "")
        // A missing or empty entry returns null instead of being parsed.
        if (vipInfo != null && vipInfo.isNotEmpty()) {
            return JsonUtils.getGson()
                .fromJson(vipInfo, VIPInfo::class.java)
        }
        return null
    }

    fun isVip(): Boolean {
        // A null vip_status in the parsed JSON is treated as not VIP.
        return getVipInfo()?.vip_status ?: false
    }
}
