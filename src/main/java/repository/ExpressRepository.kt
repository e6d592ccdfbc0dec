/*
 * Forwards a shipper code and a logistic code to ExpressApi's express lookup.
 */
package repository

import net.ellazo.ExpressApi

class ExpressRepository(private val api: ExpressApi) {
    suspend fun fetchLogistics(shipperCode: String, logisticCode: String) = api.getExpress(shipperCode, logisticCode)
}
