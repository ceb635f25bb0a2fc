/*
 * Presents upstream responses as a flow of recommended add-on lists, wrapping the downstream
 * collector in the recommended add-ons collector on each collect call.
 */
package com.galdario.data.order

import addons.AddOn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import repository.OrderFilterRepository

internal class OrderDataRepositoryRecommendedAddOnsFlow(private val upstream: Flow<*>, private val request: OrderFilterRepository): Flow<List<AddOn>> {
	override suspend fun collect(collector: FlowCollector<List<AddOn>>) {
		upstream.collect(OrderDataRepositoryRecommendedAddOnsFlowCollector(collector, request))
	}
}
