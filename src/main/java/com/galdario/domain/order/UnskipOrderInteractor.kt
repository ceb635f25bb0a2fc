/*
 * Unskips an order through the repository and, for each result the returned flow emits, publishes
 * an UNSKIPPED action carrying the order number, a product picker action and the source of the
 * request. Collecting the flow triggers the work, which runs on the injected background dispatcher
 * via flowOn; a repository flow that fails or emits nothing publishes nothing.
 */
package com.galdario.domain.order

import com.galdario.domain.order.entity.OrderActionSource
import com.galdario.domain.order.entity.UnskipResult
import com.galdario.domain.order.entity.UpcomingOrderAction
import com.galdario.domain.order.entity.UpcomingOrderNumber
import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import data.OrderDataRepository
import dispatcher.BackgroundDispatcher as Scheduler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import orderevents.UpcomingOrderEventPublisher
import domain.OrderRepository

class UnskipOrderInteractor(
    repository: OrderDataRepository,
    private val upcomingOrderEventPublisher: UpcomingOrderEventPublisher,
    coroutineContext: Scheduler
) {
    private val repository: OrderRepository = repository
    private val coroutineContext: CoroutineDispatcher = coroutineContext

    operator fun invoke(
        number: String,
        pickerAction: ProductPickerAction = ProductPickerAction().apply {
            // The default is evaluated on every call, so each call without a picker action gets a
            // fresh instance that asks to open recipes.
            addAction(ProductPickerAction.ActionValue.OPEN_RECIPES)
        },
        source: OrderActionSource = OrderActionSource.NONE
    ): Flow<UnskipResult> =
        repository.unskip(number)
            .onEach {
                upcomingOrderEventPublisher.publish(
                    UpcomingOrderAction(
                        UpcomingOrderNumber(number, UpcomingOrderNumber.NumberType.SINGLE),
                        UpcomingOrderAction.Action.UNSKIPPED,
                        pickerAction,
                        source
                    )
                )
            }
            .flowOn(coroutineContext)

    /**
     * Named alias for invoke that repeats the same defaults, because it always passes all three
     * arguments on explicitly.
     */
    fun unskip(
        number: String,
        pickerAction: ProductPickerAction = ProductPickerAction().apply { addAction(ProductPickerAction.ActionValue.OPEN_RECIPES) },
        orderActionSource: OrderActionSource = OrderActionSource.NONE
    ) = invoke(number, pickerAction, orderActionSource)
}
