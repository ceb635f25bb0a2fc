/*
 * Adapts a stream of plan information query responses into PlanInformation values, handing each
 * response to a PlanInformationMapCollector.
 */
package com.galdario.data.plan

import planmodels.PlanInformation
import planmapper.PlanMapper
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import apolloqueries.PlanInformationQuery

class PlanInformationFlow(
    private val upstream: Flow<ApolloResponse<PlanInformationQuery.Data>>,
    private val mapper: PlanMapper
) : Flow<PlanInformation?> {

    /**
     * A new mapping collector wraps the caller's collector on every collect call, so repeated
     * collections share no state.
     */
    override suspend fun collect(collector: FlowCollector<PlanInformation?>) {
        upstream.collect(
            PlanInformationMapCollector(
                downstream = collector,
                mapper = mapper
            )
        )
    }
}
