package repository

import net.ellazo.AdminParamsApi

class AdminParamsRepository(private val api: AdminParamsApi) {
    suspend fun fetchAdminParams(packageName: String) = api.getAdminParams(packageName)

    suspend fun fetchPackageInfo(packageName: String) = api.getAdminParams(packageName)

    // This app's own params, for a caller with no package name at hand.
    suspend fun fetchNetWorkParams() = api.netWorkParams()
}
