package orderdelivery

import data.OrderDataRepository
import deliveries.Delivery
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/** An order's delivery and the dates and slots it can move to, for the delivery picker's order mode. */
class OrderRepositories(private val repository: OrderDataRepository, private val dispatcher: CoroutineDispatcher) {
    fun getDeliveryOptions(orderId: String): Flow<Delivery> = repository.getDelivery(orderId).flowOn(dispatcher)
}
