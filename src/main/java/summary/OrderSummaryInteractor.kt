package summary

import kotlinx.coroutines.flow.Flow
import ordersummary.OrderSummaryViewState
import ordersummary.OrderSummaryViewStatePublisher

/** The summary states of an order, as the upcoming screen publishes them. */
class OrderSummaryInteractor(private val orderRepository: OrderSummaryViewStatePublisher) {

    fun loadOrderSummary(orderNumber: String): Flow<OrderSummaryViewState>? = orderRepository.observe(orderNumber)
}
