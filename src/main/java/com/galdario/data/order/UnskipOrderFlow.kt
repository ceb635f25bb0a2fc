/*
 * Maps each unskip-order mutation response into an UnskipResult carrying an order status built by
 * the repository's orderStatusFactory. collect hands the downstream collector and the repository
 * to a private Collector. That Collector rethrows the first GraphQL error as a message-only
 * Throwable, ending collection. Otherwise it chooses the factory inputs from the
 * ORDER_STATUS_DETAILS toggle.
 */
package com.galdario.data.order

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.galdario.domain.order.entity.UnskipResult
import toggles.FeatureToggles
import repository.OrderFilterRepository
import graphql.UnskipOrderMutation

class UnskipOrderFlow(
    private val upstream: Flow<ApolloResponse<UnskipOrderMutation.Data>>,
    private val input: OrderFilterRepository
) : Flow<UnskipResult> {

    override suspend fun collect(collector: FlowCollector<UnskipResult>) {
        upstream.collect(
            Collector(collector, input)
        )
    }

    private class Collector(
        private val downstream: FlowCollector<UnskipResult>,
        private val input: OrderFilterRepository
    ) : FlowCollector<ApolloResponse<UnskipOrderMutation.Data>> {

        override suspend fun emit(value: ApolloResponse<UnskipOrderMutation.Data>) {
            // The first reported error aborts the flow
            value.errors?.firstOrNull()?.let { throw Throwable(it.message) }

            // The toggle is checked anew on each response, so the mapping follows its value at
            // emission time.
            val orderStatusDetailsAreEnabled = FeatureToggles.ORDER_STATUS_DETAILS.isEnabled()

            // With the toggle on, the status, title, description and reason come from
            // statusDetails, and a null title or description is replaced by an empty string.
            val skipOrderDate = if (orderStatusDetailsAreEnabled) {
                input.orderStatusFactory.create(
                    value.data?.unskipOrder?.order?.statusDetails?.status,
                    value.data?.unskipOrder?.order?.statusDetails?.title ?: "",
                    value.data?.unskipOrder?.order?.statusDetails?.description ?: "",
                    value.data?.unskipOrder?.order?.statusDetails?.reason,
                    null
                )
            } else {
                // With the toggle off, only the bare status field is used, with blank texts and no
                // reason.
                input.orderStatusFactory.create(
                    value.data?.unskipOrder?.order?.status,
                    "",
                    "",
                    null,
                    null
                )
            }

            // skipOrderDate holds the status built for the unskipped order and becomes the
            // result's orderStatus.
            val result = UnskipResult(
                orderStatus = skipOrderDate
            )
            downstream.emit(result)
        }
    }
}
