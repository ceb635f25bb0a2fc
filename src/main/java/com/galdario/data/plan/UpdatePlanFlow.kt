package com.galdario.data.plan

import R4.PlanUpdate
import X3.PlanMapper
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import w3.UpdatePlanMutation

class UpdatePlanFlow(
    private val upstream: Flow<ApolloResponse<UpdatePlanMutation.Data>>,
    private val mapper: PlanMapper
) : Flow<PlanUpdate> {

    override suspend fun collect(collector: FlowCollector<PlanUpdate>) {
        // Each mutation response becomes a PlanUpdate. An exception thrown while mapping
        // propagates and ends the collection.
        upstream.collect(
            UpdatePlanMapCollector(
                downstream = collector,
                mapper = mapper
            )
        )
    }
}
