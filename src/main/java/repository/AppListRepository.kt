/*
 * Forwards the caller's query map unchanged to AppListApi's app-list call.
 */
package repository

import net.ellazo.AppListApi

class AppListRepository(private val api: AppListApi) {
    suspend fun getAppList(params: HashMap<String, Any>) = api.getAppList(params)
}
