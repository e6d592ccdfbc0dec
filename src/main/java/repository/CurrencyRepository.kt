/*
 * Passes the currency-name request straight through to CurrencyApi, adding nothing.
 */
package repository

import net.ellazo.CurrencyApi

class CurrencyRepository(private val api: CurrencyApi) {
    suspend fun getCurrencyNames() = api.getCurrencyNames()
}
