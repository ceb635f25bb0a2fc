package ordersummary

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the latest summary state of each order number (one instance per application graph): the
 * upcoming screen publishes, the order summary and price breakdown screens observe.
 */
class OrderSummaryViewStatePublisher {

    private val states = mutableMapOf<String, MutableStateFlow<OrderSummaryViewState>>()

    private fun stateOf(orderNumber: String): MutableStateFlow<OrderSummaryViewState> =
        synchronized(states) { states.getOrPut(orderNumber) { MutableStateFlow(OrderSummaryViewState.Loading) } }

    fun publish(orderNumber: String, state: OrderSummaryViewState) {
        stateOf(orderNumber).value = state
    }

    /** The order's states, starting with the latest one (Loading while none was published). */
    fun observe(orderNumber: String): StateFlow<OrderSummaryViewState> = stateOf(orderNumber)
}
