/*
 * Wraps the repository's voucher flow so that each emitted result triggers a plain order event and
 * then an upcoming-order GET event for the given order number. flowOn moves the repository call
 * and both publishes onto the background dispatcher. Nothing runs until the returned flow is
 * collected.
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
 * Applies a voucher to an order and, for each result, notifies the
 * [OrderEventPublisher] and the [UpcomingOrderEventPublisher].
 */
class ApplyVoucherInteractor(
    private val orderEventPublisher: OrderEventPublisher,
    private val upcomingOrderEventPublisher: UpcomingOrderEventPublisher,
    dataRepository: OrderDataRepository,
    coroutineScope: BackgroundDispatcher
) {

    /**
     * The constructor arguments are stored as OrderRepository and CoroutineDispatcher, so the flow
     * code relies only on what those types expose.
     */
    private val dataRepository: OrderRepository = dataRepository
    private val coroutineScope: CoroutineDispatcher = coroutineScope

    fun applyVoucher(
        intendedIngredientCount: Int,
        orderNumber: String,
        voucher: String
    ) = dataRepository.applyVoucher(
        intendedIngredientCount = intendedIngredientCount,
        voucher = voucher
    ).onEach {
        orderEventPublisher.publish()
        // orderNumber is used only here, not in the repository call, to build a single-number GET
        // action for upcoming-order listeners.
        upcomingOrderEventPublisher.publish(
            action = UpcomingOrderAction(
                UpcomingOrderNumber(orderNumber, UpcomingOrderNumber.NumberType.SINGLE),
                UpcomingOrderAction.Action.GET
            )
        )
    }.flowOn(coroutineScope)
}
