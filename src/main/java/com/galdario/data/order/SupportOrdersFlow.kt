/*
 * Exposes support orders as a Flow. Every collect subscribes to the upstream Apollo response flow
 * through a new SupportOrdersCollector, so each response reaches the caller as a list of
 * SupportOrder.
 */
package com.galdario.data.order

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import models.SupportOrder
import queries.SupportOrdersQueryData
import repository.OrderFilterRepository

internal class SupportOrdersFlow(
    private val upstream: Flow<ApolloResponse<SupportOrdersQueryData>>,
    private val mapper: OrderFilterRepository,
) : Flow<List<SupportOrder>> {
    override suspend fun collect(downstream: FlowCollector<List<SupportOrder>>) {
        upstream.collect(SupportOrdersCollector(downstream, mapper))
    }
}
