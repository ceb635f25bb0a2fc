/*
 * Adapts a stream of delivery query responses into a stream of Delivery values, mapping each
 * response as it arrives.
 */
package com.galdario.data.plan

import planmodels.Delivery
import planmapper.PlanMapper
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import apolloqueries.DeliveryQuery

class DeliveryFlow(
    private val upstream: Flow<ApolloResponse<DeliveryQuery.Data>>,
    private val mapper: PlanMapper
) : Flow<Delivery?> {

    /**
     * Each collection wraps the caller's collector in a new DeliveryMapCollector, so any exception
     * it throws ends the collection.
     */
    override suspend fun collect(collector: FlowCollector<Delivery?>) {
        upstream.collect(
            DeliveryMapCollector(
                downstream = collector,
                mapper = mapper
            )
        )
    }
}
