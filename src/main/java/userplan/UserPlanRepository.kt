package userplan

import planmodels.Delivery
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import plandata.PlanDataRepository

/** The plan's delivery day and slot and the ones it can move to, for the delivery picker's plan mode. */
class UserPlanRepository(private val repository: PlanDataRepository, private val dispatcher: CoroutineDispatcher) {
    fun getUserPlan(): Flow<Delivery> = repository.delivery().filterNotNull().flowOn(dispatcher)
}
