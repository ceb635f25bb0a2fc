package pickerusecase

import addons.AddOnsResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import repository.AddOnRepository

/** Loads the add-ons that can be ordered with an order's week, on [dispatcher]. */
class FetchAddOnsInteractor(
    private val addOnRepository: AddOnRepository,
    private val dispatcher: CoroutineDispatcher
) {
    fun execute(orderNumber: String): Flow<AddOnsResponse> =
        addOnRepository.getAvailableAddOns(orderNumber).flowOn(dispatcher)
}
