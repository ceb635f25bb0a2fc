package domain

import com.galdario.domain.order.GetLatestOrderInteractorFlatMapLatest
import event.UpcomingOrderEventListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import orderlist.OrderList

/**
 * The member's latest orders up to today (the current box first), loaded again after each change
 * to an order that [upcomingOrderEventListener] reports.
 */
class GetLatestOrderInteractor(
    internal val dataRepository: OrderRepository,
    private val upcomingOrderEventListener: UpcomingOrderEventListener,
    private val dispatcher: CoroutineDispatcher
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(): Flow<OrderList> {
        val request = GetLatestOrderInteractorFlatMapLatest(this)
        return upcomingOrderEventListener.observe()
            .transformLatest<Unit, Any?> { request.invokeSuspend(this) }
            .flowOn(dispatcher) as Flow<OrderList>
    }
}
