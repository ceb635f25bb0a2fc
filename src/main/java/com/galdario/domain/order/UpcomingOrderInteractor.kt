/*
 * Turns upcoming-order events into a stream of an order paired with the event that triggered it.
 * Each event aimed at this number, or at all numbers, sets the order summary to Loading and starts
 * a fresh repository read; flatMapLatest cancels the earlier read when a newer event arrives.
 * Everything upstream runs on the injected dispatcher.
 */
package com.galdario.domain.order

import com.galdario.domain.order.entity.UpcomingOrderNumber
import com.galdario.domain.util.entity.ImageSize
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import event.UpcomingOrderEventListener
import model.OrderWithAction
import ordersummary.OrderSummaryViewState
import ordersummary.OrderSummaryViewStatePublisher
import domain.OrderRepository as OrderFilterRepository

class UpcomingOrderInteractor(
    private val orderRepository: OrderFilterRepository,
    private val upcomingOrderEventListener: UpcomingOrderEventListener,
    private val orderSummaryViewStatePublisher: OrderSummaryViewStatePublisher,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * An event with a null number is dropped, because both checks then compare null. An event for
     * "A1" that is not of type ALL passes only when number is "A1".
     */
    operator fun invoke(number: String): Flow<OrderWithAction> =
        upcomingOrderEventListener.stateFlow
            .filterNotNull()
            .filter { e -> e.number?.numberType == UpcomingOrderNumber.NumberType.ALL || e.number?.number == number }
            .flatMapLatest { event ->
                orderSummaryViewStatePublisher.publish(number, OrderSummaryViewState.Loading)
                // Loading is published before this flow starts, so subscribers see Loading before
                // the new order.
                flow {
                    orderRepository.get(number, ImageSize.LARGE).collect { order ->
                        emit(OrderWithAction(order, event))
                    }
                }
            }.flowOn(dispatcher)

    /**
     * Same result as invoking the interactor directly.
     */
    fun observeOrder(number: String): Flow<OrderWithAction> = invoke(number)
}
