/*
 * Turns a flow of Apollo responses for the event reasons query into a flow of domain reason lists
 * by wrapping each downstream collector in EventReasonsFlowCollector.
 */
package com.galdario.data.eventReasons

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import reasonsdomain.EventReason
import reasonsdata.EventReasonsDataRepository
import reasonsquery.EventReasonsQuery

class EventReasonsFlow(
    private val upstream: Flow<ApolloResponse<EventReasonsQuery.EventReasons>>,
    private val owner: EventReasonsDataRepository
) : Flow<List<EventReason>> {

    override suspend fun collect(collector: FlowCollector<List<EventReason>>) {
        // Nothing runs until collect is called, and anything the wrapping collector throws reaches
        // the caller of collect.
        upstream.collect(EventReasonsFlowCollector(collector, owner))
    }
}
