/*
 * Wraps ReceiptApi for delivery addresses: paging the device's list, deleting one, reading the
 * default, saving one, and updating receipt fields by id.
 */
package repository

import net.ellazo.ReceiptApi

class ReceiptRepository(private val api: ReceiptApi) {
    /**
     * Size comes before page here, the reverse of GoodsRepository's page, size.
     */
    suspend fun getAddressList(deviceUniqueId: String, size: Int, page: Int) = api.getAddressList(deviceUniqueId, size, page)

    suspend fun deleteAddress(id: Long) = api.deleteAddress(id)

    suspend fun getDefaultAddress(deviceUniqueId: String) = api.getDefaultAddress(deviceUniqueId)

    suspend fun saveAddress(
        name: String, deviceUniqueId: String, phone: String, address: String, check: Int, provinceCityDistrict: String, id: Long,
    ) = api.saveAddress(name, deviceUniqueId, phone, address, check, provinceCityDistrict, id)

    /**
     * Sends the receipt name, phone, area and address for the record with this id, along with the
     * device id.
     */
    suspend fun updateReceipt(
        id: Long, receiptName: String, receiptPhone: String, receiptArea: String, receiptAddress: String, deviceUniqueId: String,
    ) = api.updateReceipt(id, receiptName, receiptPhone, receiptArea, receiptAddress, deviceUniqueId)
}
