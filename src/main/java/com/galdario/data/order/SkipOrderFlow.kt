/*
 * Maps each skip-order mutation response into a SkipOrderResponse whose status is built by the
 * repository's orderStatusFactory. collect wraps the downstream collector and the repository in a
 * private Collector. That Collector rethrows the first GraphQL error as a Throwable carrying only
 * its message. Otherwise it picks which response fields feed the factory according to the
 * ORDER_STATUS_DETAILS toggle.
 */
package com.galdario.data.order

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.galdario.domain.order.entity.SkipOrderResponse
import toggles.FeatureToggles
import repository.OrderFilterRepository
import graphql.SkipOrderMutation

class SkipOrderFlow(
    private val upstream: Flow<ApolloResponse<SkipOrderMutation.Data>>,
    private val input: OrderFilterRepository
) : Flow<SkipOrderResponse> {

    override suspend fun collect(collector: FlowCollector<SkipOrderResponse>) {
        upstream.collect(
            Collector(collector, input)
        )
    }

    private class Collector(
        private val downstream: FlowCollector<SkipOrderResponse>,
        private val input: OrderFilterRepository
    ) : FlowCollector<ApolloResponse<SkipOrderMutation.Data>> {
        override suspend fun emit(value: ApolloResponse<SkipOrderMutation.Data>) {
            // The first reported error aborts the flow
            value.errors?.firstOrNull()?.let { throw Throwable(it.message) }
            // The toggle is read again for every response rather than once per collection.
            val orderStatusDetailsAreEnabled = FeatureToggles.ORDER_STATUS_DETAILS.isEnabled()

            // With the toggle on, the detailed status fields are used: a missing title or
            // description becomes an empty string, while status and reason may be passed as null.
            val skipOrderDate = if (orderStatusDetailsAreEnabled) {
                input.orderStatusFactory.create(
                    value.data?.skipOrder?.order?.statusDetails?.status,
                    value.data?.skipOrder?.order?.statusDetails?.title ?: "",
                    value.data?.skipOrder?.order?.statusDetails?.description ?: "",
                    value.data?.skipOrder?.order?.statusDetails?.reason,
                    null
                )
            } else {
                // With the toggle off, only the plain status is passed, with empty title and
                // description and a null reason.
                input.orderStatusFactory.create(
                    value.data?.skipOrder?.order?.status,
                    "",
                    "",
                    null,
                    null
                )
            }

            val result = SkipOrderResponse(
                skipOrderDate = skipOrderDate
            )
            downstream.emit(result)
        }
    }
}
