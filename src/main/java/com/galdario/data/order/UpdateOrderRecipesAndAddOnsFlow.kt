/*
 * Adapts a flow of mutation responses into a flow of OrderStatusResult by wrapping each downstream
 * collector in UpdateOrderRecipesAndAddOnsCollector. Each collect call starts a new collection of
 * the upstream.
 */
package com.galdario.data.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.order.entity.OrderStatusResult
import repository.OrderFilterRepository
import mutations.UpdateOrderRecipesAndAddOnsMutation

class UpdateOrderRecipesAndAddOnsFlow(
    private val upstream: Flow<ApolloResponse<UpdateOrderRecipesAndAddOnsMutation.Data>>,
    private val context: OrderFilterRepository
) : Flow<OrderStatusResult> {
    override suspend fun collect(collector: FlowCollector<OrderStatusResult>) {
        upstream.collect(UpdateOrderRecipesAndAddOnsCollector(collector, context))
    }
}
