/*
 * Sends the new recipe and add-on ids for an order to the repository. For each order the
 * repository emits, it publishes that order's number and status, then an upcoming-order GET event
 * for the same number. The repository call and both publishes run on the background dispatcher
 * once the returned flow is collected.
 */
package com.galdario.domain.order

import com.galdario.domain.order.entity.UpcomingOrderAction
import com.galdario.domain.order.entity.UpcomingOrderNumber
import data.OrderDataRepository
import dispatcher.BackgroundDispatcher
import domain.OrderRepository
import orderevents.OrderEventPublisher
import orderevents.UpcomingOrderEventPublisher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

/**
 * Updates the recipes and add-ons of an order and, for each result, notifies
 * the [OrderEventPublisher] and the [UpcomingOrderEventPublisher].
 */
class OrderUpdateRecipesAndAddOnsInteractor(
    private val orderEventPublisher: OrderEventPublisher,
    private val upcomingOrderEventPublisher: UpcomingOrderEventPublisher,
    dataRepository: OrderDataRepository,
    coroutineScope: BackgroundDispatcher
) {

    /**
     * The fields are typed as OrderRepository and CoroutineDispatcher, the interfaces the flow
     * code calls into.
     */
    private val dataRepository: OrderRepository = dataRepository
    private val coroutineScope: CoroutineDispatcher = coroutineScope

    /**
     * The id lists are passed to the repository as given, with no check for empty or duplicate ids
     * here.
     */
    fun updateRecipesAndAddOns(
        number: String,
        recipeIds: List<Int>,
        addOnIds: List<Int>
    ) = dataRepository.updateOrderRecipesAndAddOns(number, recipeIds, addOnIds)
        .onEach { order ->
            orderEventPublisher.publish(number, order.status)
            // The order event carries the status from this emission, and the upcoming-order event
            // then asks for this one order number to be fetched again.
            upcomingOrderEventPublisher.publish(
                action = UpcomingOrderAction(
                    UpcomingOrderNumber(number, UpcomingOrderNumber.NumberType.SINGLE),
                    UpcomingOrderAction.Action.GET
                )
            )
        }.flowOn(coroutineScope)
}
