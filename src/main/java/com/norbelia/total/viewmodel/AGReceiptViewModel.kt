/*
 * Wraps each delivery-address call of the repository in launchNetRequest. The caller gets only the
 * response's data, or on failure only the message, with the code dropped. The view model keeps no
 * address state of its own: every result goes straight to the callbacks.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.bean.Receipt
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import repository.ReceiptRepository

/**
 * Delivery addresses: the list, the default one, saving one (id -1 adds it), deleting one and an order's address.
 */
class AGReceiptViewModel(
    val mRepository: ReceiptRepository
) : BaseNetViewModel() {

    // check is 1 for the default address, 2 for another.
    fun saveReceipt(
        name: String, deviceId: String, phone: String, address: String, check: Int, area: String, id: Long,
        onSuccess: (Receipt) -> Unit, onError: (String) -> Unit,
    ) = launchNetRequest(
        request = { mRepository.saveAddress(name, deviceId, phone, address, check, area, id) },
        onSuccess = { onSuccess(it.data) },
        onError = { _, msg -> onError(msg) }
    )

    // Null when the device has no default address.
    fun loadReceipt(deviceId: String, onSuccess: (Receipt?) -> Unit, onError: (String) -> Unit) = launchNetRequest(
        request = { mRepository.getDefaultAddress(deviceId) },
        onSuccess = { onSuccess(it.data) },
        onError = { _, msg -> onError(msg) }
    )

    /**
     * Pages are PAGE_SIZE (20) long. The repository takes the size before the page number, so the
     * order of those two arguments matters.
     */
    fun getAddressList(deviceId: String, page: Int, onSuccess: (List<Receipt>) -> Unit, onError: (String) -> Unit) = launchNetRequest(
        request = { mRepository.getAddressList(deviceId, PAGE_SIZE, page) },
        onSuccess = { onSuccess(it.data) },
        onError = { _, msg -> onError(msg) }
    )

    /**
     * Only the id identifies the address; no device id goes with it.
     */
    fun deleteAddress(id: Long, onSuccess: () -> Unit, onError: (String) -> Unit) = launchNetRequest(
        request = { mRepository.deleteAddress(id) },
        onSuccess = { onSuccess() },
        onError = { _, msg -> onError(msg) }
    )

    /**
     * The response data is ignored, so onSuccess takes nothing, unlike saveReceipt's callback.
     */
    fun updateOrderReceipt(
        id: Long, name: String, phone: String, area: String, address: String, deviceId: String,
        onSuccess: () -> Unit, onError: (String) -> Unit,
    ) = launchNetRequest(
        request = { mRepository.updateReceipt(id, name, phone, area, address, deviceId) },
        onSuccess = { onSuccess() },
        onError = { _, msg -> onError(msg) }
    )

    private companion object {
        const val PAGE_SIZE = 20
    }
}
