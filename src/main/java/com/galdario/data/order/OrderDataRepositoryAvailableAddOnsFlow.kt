/*
 * Adapts an untyped upstream flow into a flow of AddOnsResponse; each collection wraps the
 * caller's collector in a new add-ons collector, which also receives the request.
 */
package com.galdario.data.order

import addons.AddOnsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import repository.OrderFilterRepository

internal class OrderDataRepositoryAvailableAddOnsFlow(private val upstream: Flow<*>, private val request: OrderFilterRepository): Flow<AddOnsResponse> {
	override suspend fun collect(collector: FlowCollector<AddOnsResponse>) {
		upstream.collect(OrderDataRepositoryAvailableAddOnsFlowCollector(collector, request))
	}
}
