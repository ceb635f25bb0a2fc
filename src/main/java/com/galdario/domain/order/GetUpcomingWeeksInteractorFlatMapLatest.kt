/*
 * Runs the upcoming-weeks query for one interactor and ingredient count. It limits the query to
 * UPCOMING orders in ascending order and forwards every list the query emits to the given
 * collector.
 */
package com.galdario.domain.order

import com.galdario.domain.order.entity.OrderScope
import com.galdario.domain.order.entity.SortDirectionEnum
import com.galdario.domain.order.entity.UpcomingWeek
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GetUpcomingWeeksInteractorFlatMapLatest(
    private val interactor: GetUpcomingWeeksInteractor,
    private val intendedIngredientCount: Int?
) {

    suspend fun invokeSuspend(collector: FlowCollector<List<UpcomingWeek>>) {
        // This call suspends until the repository flow completes, and under transformLatest it is
        // cancelled when a newer event arrives.
        collector.emitAll(
            interactor.dataRepository.getUpcomingWeeks(
                intendedIngredientCount,
                OrderScope.UPCOMING,
                SortDirectionEnum.ASC
            )
        )
    }
}
