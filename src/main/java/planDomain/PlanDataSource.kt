package planDomain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import plandata.PlanDataRepository
import planEntity.PlanInformation

/** The member's plan name and box price, once per collect, on [scheduler]. */
class PlanDataSource(private val repository: PlanDataRepository, private val scheduler: CoroutineDispatcher) {
    operator fun invoke(): Flow<PlanInformation> = repository.information().filterNotNull().flowOn(scheduler)
}
