/*
 * Fetches WeChat and QQ details for a package through WechatQqApi.
 */
package repository

import net.ellazo.WechatQqApi

class WechatQqRepository(private val api: WechatQqApi) {
    suspend fun getWechatAndQQ(packageName: String) = api.getWechatAndQQ(packageName)
}
