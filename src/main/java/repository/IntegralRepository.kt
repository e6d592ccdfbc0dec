/*
 * Wraps IntegralApi for points: the balance, buying points, the history, and adding or deducting
 * points. Every call names the device, the package and the app.
 */
package repository

import net.ellazo.IntegralApi

class IntegralRepository(private val api: IntegralApi) {
    suspend fun queryIntegral(deviceUniqueId: String, packageName: String, appName: String) =
        api.getIntegralInfo(deviceUniqueId, packageName, appName)

    /**
     * Creates a paid order for integral points at the given money. The caller supplies the pay
     * type and pay app id.
     */
    suspend fun requestPayOrder(
        packageName: String, appName: String, deviceUniqueId: String, integral: Long,
        type: String, payAppId: String, money: Double, subject: String,
    ) = api.createIntegralOrder(packageName, appName, deviceUniqueId, integral, type, payAppId, money, subject)

    suspend fun queryIntegralRecords(deviceUniqueId: String, packageName: String, appName: String, page: Int, size: Int) =
        api.getIntegralHistory(deviceUniqueId, packageName, appName, page, size)

    /**
     * This call adds fraction points through addIntegral, while exchangeIntegral below deducts
     * them through reduceIntegral.
     */
    suspend fun submitIntegralTask(fraction: Long, deviceUniqueId: String, subject: String, packageName: String, appName: String) =
        api.addIntegral(fraction, deviceUniqueId, subject, packageName, appName)

    suspend fun exchangeIntegral(fraction: Long, deviceUniqueId: String, subject: String, packageName: String, appName: String) =
        api.reduceIntegral(fraction, deviceUniqueId, subject, packageName, appName)
}
