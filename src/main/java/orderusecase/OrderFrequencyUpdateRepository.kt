package orderusecase

import com.galdario.domain.order.entity.OrderFrequencyEnum
import data.OrderDataRepository
import events.SubscriptionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import result.OrderFrequencyUpdated

/** Changes the member's order frequency; a change that went through makes the account load the member again. */
class OrderFrequencyUpdateRepository(
    private val repository: OrderDataRepository,
    private val userEvents: SubscriptionRepository,
    private val dispatcher: CoroutineDispatcher
) {
    fun updateOrderFrequency(frequency: OrderFrequencyEnum): Flow<OrderFrequencyUpdated> =
        repository.updateOrderFrequency(frequency)
            .onEach { if (it.success) userEvents.publishUpdate() }
            .flowOn(dispatcher)
}
