package repository

import data.OrderDataRepository
import entities.AddOn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import addons.AddOnsResponse

/** The add-ons of a box (ordered, or offered by its week), loaded from [orders] on [dispatcher]. */
class AddOnRepository(
    private val orders: OrderDataRepository,
    private val dispatcher: CoroutineDispatcher
) {
    /** The add-ons of order [orderNumber], each with its quantity and unit price. */
    fun getOrderAddOns(orderNumber: String): Flow<List<AddOn>> = orders.getOrderAddOns(orderNumber).flowOn(dispatcher)

    /** The add-ons order [orderNumber]'s week offers (each with how many of it the order holds) and their categories. */
    fun getAvailableAddOns(orderNumber: String): Flow<AddOnsResponse> =
        orders.availableAddOns(orderNumber).flowOn(dispatcher)
}
