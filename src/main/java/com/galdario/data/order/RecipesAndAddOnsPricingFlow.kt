/*
 * Wraps an Apollo pricing-query flow so that collecting it yields OrderPricing values. Each
 * collect call subscribes upstream through a new RecipesAndAddOnsPricingCollector, which carries
 * the meal quantity and emits the mapped results downstream.
 */
package com.galdario.data.order

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import models.OrderPricing
import queries.PricingQueryData
import repository.OrderFilterRepository

internal class RecipesAndAddOnsPricingFlow(
    private val upstream: Flow<ApolloResponse<PricingQueryData>>,
    private val mapper: OrderFilterRepository,
    private val quantity: Int,
) : Flow<OrderPricing> {
    override suspend fun collect(downstream: FlowCollector<OrderPricing>) {
        upstream.collect(RecipesAndAddOnsPricingCollector(downstream, mapper, quantity))
    }
}
