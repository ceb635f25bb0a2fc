/*
 * Maps each plan update mutation response to a PlanUpdate holding the plan's count, throwing with
 * the first GraphQL error's message when any errors are present.
 */
package com.galdario.data.plan

import planmodels.PlanUpdate
import planmapper.PlanMapper
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector
import planmutation.UpdatePlanMutation

class UpdatePlanMapCollector(
    private val downstream: FlowCollector<PlanUpdate>,
    private val mapper: PlanMapper
) : FlowCollector<ApolloResponse<UpdatePlanMutation.Data>> {

    override suspend fun emit(value: ApolloResponse<UpdatePlanMutation.Data>) {
        value.errors?.firstOrNull()?.let { throw Throwable(it.message) }

        // A missing data, plan or count reports zero deliveries rather than failing.
        downstream.emit(
            PlanUpdate(
                deliveries = value.data?.plan?.count ?: 0
            )
        )
    }
}
