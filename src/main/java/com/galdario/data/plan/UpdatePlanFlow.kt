/*
 * Adapts a stream of plan update mutation responses into PlanUpdate values by routing each one
 * through an UpdatePlanMapCollector.
 */
package com.galdario.data.plan

import planmodels.PlanUpdate
import planmapper.PlanMapper
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import planmutation.UpdatePlanMutation

class UpdatePlanFlow(
    private val upstream: Flow<ApolloResponse<UpdatePlanMutation.Data>>,
    private val mapper: PlanMapper
) : Flow<PlanUpdate> {

    /**
     * The upstream runs only when collected, and each response is mapped and emitted before the
     * next one is taken.
     */
    override suspend fun collect(collector: FlowCollector<PlanUpdate>) {
        upstream.collect(
            UpdatePlanMapCollector(
                downstream = collector,
                mapper = mapper
            )
        )
    }
}
