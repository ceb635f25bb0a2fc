/*
 * Reports whether an order-frequency update took effect. Each response's first GraphQL error is
 * rethrown. Otherwise the frequency the server returns is compared with the requested one mapped
 * through the repository's orderFrequencyMapper. The requested frequency is fixed at construction
 * and passed to every Collector.
 */
package com.galdario.data.order

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.galdario.domain.order.entity.OrderFrequencyEnum
import result.OrderFrequencyUpdated
import repository.OrderFilterRepository
import graphql.UpdateOrderFrequencyMutation

class UpdateOrderFrequencyFlow(
    private val upstream: Flow<ApolloResponse<UpdateOrderFrequencyMutation.Data>>,
    private val input: OrderFilterRepository,
    private val frequency: OrderFrequencyEnum,
) : Flow<OrderFrequencyUpdated> {

    override suspend fun collect(collector: FlowCollector<OrderFrequencyUpdated>) {
        upstream.collect(
            Collector(collector, input, frequency)
        )
    }

    private class Collector(
        private val downstream: FlowCollector<OrderFrequencyUpdated>,
        private val input: OrderFilterRepository,
        private val frequency: OrderFrequencyEnum,
    ) : FlowCollector<ApolloResponse<UpdateOrderFrequencyMutation.Data>> {
        override suspend fun emit(value: ApolloResponse<UpdateOrderFrequencyMutation.Data>) {
            // The first reported error aborts the flow
            value.errors?.firstOrNull()?.let { throw Throwable(it.message) }

            val apiFrequency = value.data?.updateOrderFrequency?.order?.frequency?.frequency
            // Only an exact match counts as updated. For example, if the response lacks order
            // data, apiFrequency is null and the result is false unless the mapper also yields
            // null.
            val updated = apiFrequency == input.orderFrequencyMapper.toApollo(frequency)

            val result = OrderFrequencyUpdated(updated)
            downstream.emit(result)
        }
    }
}
