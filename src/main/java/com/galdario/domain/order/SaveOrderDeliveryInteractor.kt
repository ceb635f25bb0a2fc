/*
 * Saves an order's delivery change through the repository and, for each result the returned flow
 * emits, announces the change on two event publishers before the caller receives that result.
 * Nothing runs until the flow is collected, and flowOn moves both the save and the publishing onto
 * the injected dispatcher.
 */
package com.galdario.domain.order

import com.galdario.domain.order.entity.UpcomingOrderAction
import com.galdario.domain.order.entity.UpcomingOrderNumber
import data.OrderDataRepository
import scheduler.Scheduler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import model.DeliverySaveResult
import delivery.UpdateOrderDelivery
import orderevents.OrderEventPublisher
import orderevents.UpcomingOrderEventPublisher
import domain.OrderRepository

class SaveOrderDeliveryInteractor(
    private val orderEventPublisher: OrderEventPublisher,
    private val upcomingOrderEventPublisher: UpcomingOrderEventPublisher,
    repository: OrderDataRepository,
    coroutineContext: Scheduler
) {
    private val repository: OrderRepository = repository
    private val coroutineContext: CoroutineDispatcher = coroutineContext

    operator fun invoke(orderId: String?, updateOrderDelivery: UpdateOrderDelivery): Flow<DeliverySaveResult> =
        repository.saveDelivery(updateOrderDelivery)
            .onEach {
                // This call receives orderId as given, possibly null, while the upcoming-order
                // number below gets a null orderId turned into an empty string by orEmpty.
                orderEventPublisher.publishOrderEvent(orderId)
                upcomingOrderEventPublisher.publish(
                    UpcomingOrderAction(
                        UpcomingOrderNumber(orderId.orEmpty(), UpcomingOrderNumber.NumberType.SINGLE),
                        UpcomingOrderAction.Action.GET
                    )
                )
            }
            .flowOn(coroutineContext)
}
