package summary

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import ordersummary.OrderSummaryViewState
import ordersummary.OrderSummaryViewStatePublisher

/** The legacy order summary's view of the summaries the upcoming screen publishes. */
class OrderSummaryViewStateListener(private val publisher: OrderSummaryViewStatePublisher) {

    /** The order's states; an error state is left out (the screen keeps what it shows). */
    fun listen(orderNumber: String): Flow<OrderSummaryPresenterState>? =
        publisher.observe(orderNumber).mapNotNull {
            when (it) {
                is OrderSummaryViewState.Loading -> OrderSummaryPresenterState.Loading
                is OrderSummaryViewState.Loaded -> OrderSummaryPresenterState.Success(it.orderSummary)
                is OrderSummaryViewState.Error -> null
            }
        }
}
