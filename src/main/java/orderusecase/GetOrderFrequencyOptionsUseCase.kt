/*
 * Reads the frequency options from the repository and runs their production on the injected
 * dispatcher.
 */
package orderusecase

import data.OrderDataRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import ordermodel.OrderFrequencyOption

/** The order frequencies the member can choose from. */
class GetOrderFrequencyOptionsUseCase(
    private val repository: OrderDataRepository,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * flowOn only moves the upstream work; the collector still gets the list in its own context.
     */
    operator fun invoke(): Flow<List<OrderFrequencyOption>> = repository.frequencyOptions().flowOn(dispatcher)
}
