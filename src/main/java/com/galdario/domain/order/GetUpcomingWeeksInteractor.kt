/*
 * Re-runs the upcoming-weeks query each time an upcoming-order event arrives. The listener's flow
 * drives transformLatest, and a helper emits the repository's weeks into it, with observation and
 * queries moved onto the background dispatcher.
 */
package com.galdario.domain.order

import com.galdario.domain.order.entity.UpcomingWeek
import data.OrderDataRepository
import dispatcher.BackgroundDispatcher
import domain.OrderRepository
import event.UpcomingOrderEventListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

/**
 * Loads the upcoming weeks again each time an upcoming order event is received.
 */
class GetUpcomingWeeksInteractor(
    dataRepository: OrderDataRepository,
    private val upcomingOrderEventListener: UpcomingOrderEventListener,
    coroutineScope: BackgroundDispatcher
) {

    /**
     * This field is internal rather than private because the helper class reads it to run the
     * query.
     */
    internal val dataRepository: OrderRepository = dataRepository
    private val coroutineScope: CoroutineDispatcher = coroutineScope

    fun getUpcomingWeeks(
        intendedIngredientCount: Int?
    ): Flow<List<UpcomingWeek>> {
        // The helper is built once per call, so every event reuses the same
        // intendedIngredientCount, and a null count is passed through unchanged.
        val transform = GetUpcomingWeeksInteractorFlatMapLatest(this, intendedIngredientCount)
        // Nothing is emitted until the listener emits an event, and each new event cancels the
        // query still running and starts a fresh one.
        return upcomingOrderEventListener.observe()
            .transformLatest { transform.invokeSuspend(this) }
            .flowOn(coroutineScope)
    }
}
