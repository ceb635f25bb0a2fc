package catalog

import data.OrderDataRepository
import addons.AddOnsResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/** The add-ons that can go with an order's box, loaded from [orders] on [dispatcher]. */
class RecipeRepository(
    private val orders: OrderDataRepository,
    private val dispatcher: CoroutineDispatcher
) {
    /** The add-ons offered for the week of order [orderNumber], with their filter categories. */
    fun getAddOns(orderNumber: String): Flow<AddOnsResponse> =
        orders.availableAddOns(orderNumber).flowOn(dispatcher)
}
