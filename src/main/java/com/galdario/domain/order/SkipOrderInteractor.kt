/*
 * Skips an order through the repository and, for each response the returned flow emits, publishes
 * a SKIPPED action for that order number so upcoming-order listeners can react. The flow is cold,
 * and once it is collected the repository call and the publishing both run on the injected
 * background dispatcher.
 */
package com.galdario.domain.order

import com.galdario.domain.order.entity.SkipOrderResponse
import com.galdario.domain.order.entity.UpcomingOrderAction
import com.galdario.domain.order.entity.UpcomingOrderNumber
import data.OrderDataRepository
import dispatcher.BackgroundDispatcher as Scheduler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import orderevents.UpcomingOrderEventPublisher
import reasonsdomain.EventReason
import domain.OrderRepository

class SkipOrderInteractor(
    repository: OrderDataRepository,
    private val upcomingOrderEventPublisher: UpcomingOrderEventPublisher,
    coroutineContext: Scheduler
) {
    private val repository: OrderRepository = repository
    /**
     * Scheduler here is the import alias of BackgroundDispatcher, and this assignment requires
     * that type to be a CoroutineDispatcher.
     */
    private val coroutineContext: CoroutineDispatcher = coroutineContext

    operator fun invoke(
        number: String,
        reason: EventReason?,
        description: String?
    ): Flow<SkipOrderResponse> =
        repository.skip(
            number,
            reason,
            description
        )
            .onEach {
                upcomingOrderEventPublisher.publish(
                    UpcomingOrderAction(
                        UpcomingOrderNumber(number, UpcomingOrderNumber.NumberType.SINGLE),
                        UpcomingOrderAction.Action.SKIPPED
                    )
                )
            }
            .flowOn(coroutineContext)

    /**
     * Named alias for invoke, taking identical arguments and returning the same flow.
     */
    fun skip(number: String, reason: EventReason?, description: String?) = invoke(number, reason, description)
}
