/*
 * Maps each support-orders query response to a list of SupportOrder and emits it downstream. When
 * errors are present, it throws a Throwable with the first error's message. Missing data or a
 * missing order list emits an empty list instead of failing.
 */
package com.galdario.data.order

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector
import models.SupportOrder
import queries.SupportOrdersQueryData
import repository.OrderFilterRepository

internal class SupportOrdersCollector<T>(
    private val downstream: FlowCollector<List<SupportOrder>>,
    private val mapper: OrderFilterRepository,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as ApolloResponse<SupportOrdersQueryData>
        response.errors?.firstOrNull()?.let { error ->
            throw Throwable(message = error.message)
        }

        downstream.emit(
            response.data
                ?.supportOrders
                ?.orders
                ?.map { edge ->
                    val fragment = edge.node.supportOrdersOrderResponse
                    // flag takes the last entry of the flags list, or false when that list is
                    // empty.
                    SupportOrder(
                        flag = fragment.flags.isNotEmpty() && fragment.flags.last(),
                        dateText = fragment.text,
                    )
                } ?: emptyList(),
        )
    }
}
