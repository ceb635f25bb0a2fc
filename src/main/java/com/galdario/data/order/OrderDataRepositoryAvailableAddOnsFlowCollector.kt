/*
 * Converts each upstream Apollo response into an AddOnsResponse through AddOnsMapper and forwards
 * it downstream.
 */
package com.galdario.data.order

import addons.AddOnsResponse
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector
import mapper.AddOnsMapper
import repository.OrderFilterRepository

internal class OrderDataRepositoryAvailableAddOnsFlowCollector<T>(private val downstream: FlowCollector<AddOnsResponse>, private val request: OrderFilterRepository): FlowCollector<T> {
	override suspend fun emit(value: T) {
		val response = value as ApolloResponse<*>

		// Any error in the response, even one that comes with data, stops collection with the
		// first error's message before mapping runs.
		response.errors?.firstOrNull()?.let {
			throw Throwable(it.message)
		}

		downstream.emit(AddOnsMapper.map(response))
	}

}
