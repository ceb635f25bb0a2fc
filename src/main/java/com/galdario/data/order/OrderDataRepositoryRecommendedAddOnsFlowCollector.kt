/*
 * Maps each upstream Apollo response through AddOnsMapper and emits only its addOns list, so
 * recommendations use the same mapping as the available add-ons.
 */
package com.galdario.data.order

import addons.AddOn
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector
import mapper.AddOnsMapper
import repository.OrderFilterRepository

internal class OrderDataRepositoryRecommendedAddOnsFlowCollector<T>(private val downstream: FlowCollector<List<AddOn>>, private val request: OrderFilterRepository): FlowCollector<T> {
	override suspend fun emit(value: T) {
		val response = value as ApolloResponse<*>

		// Errors take precedence: the first error's message is thrown before any mapping.
		response.errors?.firstOrNull()?.let {
			throw Throwable(it.message)
		}

		downstream.emit(AddOnsMapper.map(response).addOns)
	}

}
