package catalog

import data.OrderDataRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/** Checks with the back-end whether a box may hold a choice of add-ons. */
class AddOnVolumeRepository(
    private val orders: OrderDataRepository,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * True when order [orderNumber] (delivery [deliveryId]) may hold the add-ons [addOnIds] (an
     * add-on twice stands twice), at most [maxAddOns] where that is above 0; false past a limit.
     */
    fun validateAddOnVolume(orderNumber: String, deliveryId: Int, maxAddOns: Int, addOnIds: List<Int>): Flow<Boolean> =
        orders.validateAddOnVolume(orderNumber, addOnIds, maxAddOns.takeIf { it > 0 })
            .map { error -> error == null }
            .flowOn(dispatcher)
}
