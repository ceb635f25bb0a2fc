/*
 * Exposes frequency options as a flow: each collection routes upstream values through the
 * frequency-options collector, which parses each response into a list of OrderFrequencyOption.
 */
package com.galdario.data.order

import ordermodel.OrderFrequencyOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import repository.OrderFilterRepository

internal class OrderDataRepositoryFrequencyOptionsFlow(private val upstream: Flow<*>, private val request: OrderFilterRepository): Flow<List<OrderFrequencyOption>> {
	override suspend fun collect(collector: FlowCollector<List<OrderFrequencyOption>>) {
		upstream.collect(OrderDataRepositoryFrequencyOptionsFlowCollector(collector, request))
	}
}
