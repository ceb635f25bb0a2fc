/*
 * Turns the save-delivery mutation's response stream into delivery-save results. Each collect
 * wraps the caller's collector in a Collector, which rethrows the first GraphQL error and
 * otherwise emits one empty result per response, ignoring the returned data.
 */
package com.galdario.data.order

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import graphql.SaveDeliveryMutation
import model.DeliverySaveResult

class SaveDeliveryFlow(
    private val upstream: Flow<ApolloResponse<SaveDeliveryMutation.Data>>
) : Flow<DeliverySaveResult> {

    /**
     * No state is shared between collections, because each call builds a fresh Collector.
     */
    override suspend fun collect(collector: FlowCollector<DeliverySaveResult>) {
        upstream.collect(
            Collector(collector)
        )
    }

    private class Collector(
        private val downstream: FlowCollector<DeliverySaveResult>
    ) : FlowCollector<ApolloResponse<SaveDeliveryMutation.Data>> {
        override suspend fun emit(value: ApolloResponse<SaveDeliveryMutation.Data>) {
            // The first reported error aborts the flow
            value.errors?.firstOrNull()?.let { throw Throwable(it.message) }

            downstream.emit(
                DeliverySaveResult()
            )
        }
    }
}
