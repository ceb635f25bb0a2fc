/*
 * Turns each FrequencyOptions query response into domain frequency options and emits them
 * downstream, failing on the first reported error.
 */
package com.galdario.data.order

import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.order.entity.OrderFrequencyEnum
import ordermodel.OrderFrequencyOption
import kotlinx.coroutines.flow.FlowCollector
import query.FrequencyOptionsQuery
import repository.OrderFilterRepository

internal class OrderDataRepositoryFrequencyOptionsFlowCollector<T>(private val downstream: FlowCollector<List<OrderFrequencyOption>>, private val request: OrderFilterRepository): FlowCollector<T> {
	override suspend fun emit(value: T) {
		val response = value as ApolloResponse<FrequencyOptionsQuery.FrequencyOptions>

		response.errors?.firstOrNull()?.let {
			throw Throwable(it.message)
		}

		// Each option's frequencyOption is matched to OrderFrequencyEnum by constant name, so
		// valueOf throws if no constant has that name; when the data or its options are missing,
		// an empty list is emitted.
		downstream.emit(response.data?.options?.map{OrderFrequencyOption(OrderFrequencyEnum.valueOf(it.frequencyOption.name), it.amount, it.isDefault)} ?: listOf())
	}

}
