/*
 * Sends a plan update to the repository and returns the resulting plan stream, notifying the user
 * event listener once for each plan emitted, with the work running on the injected dispatcher.
 */
package com.galdario.domain.plan

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import plandata.PlanDataRepository
import planmodel.Plan
import planupdate.PlanUpdate
import events.UserEventListener

@StabilityInferred(parameters = 0)
class UpdatePlanInteractor(
    private val repository: PlanDataRepository,
    private val userEventListener: UserEventListener,
    private val scope: CoroutineDispatcher
) {
    /**
     * The listener runs only after a plan is emitted, so an update that fails before emitting
     * notifies nothing.
     */
    operator fun invoke(update: PlanUpdate): Flow<Plan> =
        repository.update(update)
            .onEach { userEventListener.onModifyPlanRequested() }
            .flowOn(scope)
}
