/*
 * Forwards one fixed order query on the given interactor's repository into a collector supplied by
 * the caller. It has the same shape as the helper that the upcoming-weeks interactor runs inside
 * transformLatest.
 */
package com.galdario.domain.order

import com.galdario.domain.order.entity.OrderScope
import com.galdario.domain.order.entity.OrderSortByEnum
import com.galdario.domain.order.entity.SortDirectionEnum
import com.galdario.domain.util.entity.ImageSize
import domain.GetLatestOrderInteractor
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GetLatestOrderInteractorFlatMapLatest(private val interactor: GetLatestOrderInteractor) {

    // Emits the first page of orders up to today, newest delivery date first.
    suspend fun invokeSuspend(collector: FlowCollector<Any?>) {
        // emitAll collects the repository flow to its end and suspends until then, so cancelling
        // the enclosing collection stops this query too. perPage is null, which leaves the page
        // size to the repository.
        collector.emitAll(
            interactor.dataRepository.getAll(
                page = 1,
                perPage = null,
                includesScope = OrderScope.UP_TO_TODAY,
                imageSize = ImageSize.LARGE,
                sortBy = OrderSortByEnum.DELIVERY_DATE,
                sortDirection = SortDirectionEnum.DESC
            )
        )
    }
}
