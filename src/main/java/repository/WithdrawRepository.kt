package repository

import net.ellazo.WithdrawApi

/**
 * The withdraw calls: the check and the list name no device; the server takes the one of the
 * device's last call.
 */
class WithdrawRepository(val api: WithdrawApi) {
    suspend fun check() = api.getWithdrawCheck()

    suspend fun bind(deviceUniqueId: String, account: String, realName: String) =
        api.bindWithdrawAccount(hashMapOf("device_unique_id" to deviceUniqueId, "account" to account, "real_name" to realName))

    suspend fun withdraw(deviceUniqueId: String, packageName: String, amount: Double) =
        api.withdraw(hashMapOf("device_unique_id" to deviceUniqueId, "package_name" to packageName, "amount" to amount))

    suspend fun history(page: Int) = api.getWithdrawList(page)
}
