package repository

import net.ellazo.SmsApi

class SmsRepository(private val api: SmsApi) {
    suspend fun logout(phone: String, deviceUniqueId: String, packageName: String, areaCode: Int) =
        api.logout(phone, deviceUniqueId, packageName, areaCode)

    suspend fun deleteAccount(phone: String, packageName: String) = api.deleteAccount(phone, packageName)
}
