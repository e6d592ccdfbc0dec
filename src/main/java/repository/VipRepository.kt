package repository

import net.ellazo.VipApi

class VipRepository(private val api: VipApi) {
    suspend fun queryVipInfo(deviceUniqueId: String, packageName: String) = api.queryVipOrder(deviceUniqueId, packageName)

    suspend fun createPayOrder(
        packageName: String, appName: String, deviceUniqueId: String, level: String,
        type: String, payAppId: String, money: Double, subject: String,
    ) = api.createVipOrder(packageName, appName, deviceUniqueId, level, type, payAppId, money, subject)

    suspend fun exchangeVip(packageName: String, appName: String, deviceUniqueId: String, subject: String, level: Int) =
        api.integralExchangeVip(packageName, appName, deviceUniqueId, subject, level)

    // A VIP day for a watched ad: order type 5, the VIP page's ad plan (type 4 is the Huawei free day).
    suspend fun checkAppSubject(packageName: String, appName: String, deviceUniqueId: String, subject: String) =
        api.createAdVipOrder(packageName, appName, deviceUniqueId, subject, 5)
}
