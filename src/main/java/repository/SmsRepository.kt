/*
 * Forwards phone-login calls to SmsApi: sending a code, logging in with it, logging out, and
 * deleting the account.
 */
package repository

import net.ellazo.SmsApi

class SmsRepository(private val api: SmsApi) {
    /**
     * sendSms and login take the same phone, device id, package and area code, but in different
     * argument orders. Swapping two String arguments would still compile.
     */
    suspend fun sendSms(phone: String, packageName: String, deviceUniqueId: String, areaCode: Int) =
        api.sendSms(phone, packageName, deviceUniqueId, areaCode)

    suspend fun login(phone: String, deviceUniqueId: String, code: String, areaCode: Int, packageName: String) =
        api.login(phone, deviceUniqueId, code, areaCode, packageName)

    suspend fun logout(phone: String, deviceUniqueId: String, packageName: String, areaCode: Int) =
        api.logout(phone, deviceUniqueId, packageName, areaCode)

    suspend fun deleteAccount(phone: String, packageName: String) = api.deleteAccount(phone, packageName)
}
